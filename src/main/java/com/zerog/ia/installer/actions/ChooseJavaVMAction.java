/*
 * The Choose Java VM action, built from its settings: what the panel shows and allows, and how it
 * searches for and validates VMs.
 */
package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.util.magicfolders.MagicFolder;

import java.io.File;
import java.util.Properties;
import java.util.Vector;

import unnamed.VMSearch;

public class ChooseJavaVMAction extends InstallPanelAction {
  private final Properties settings;

  public ChooseJavaVMAction(Installer installer, Properties settings) {
    super(installer);
    this.settings = settings;
  }

  public String getHeader() {
    return this.settings.getProperty("header");
  }

  public String getTitle() {
    return this.settings.getProperty("title");
  }

  public boolean getUserHasVMChoice() {
    return Boolean.parseBoolean(this.settings.getProperty("userHasVMChoice"));
  }

  public boolean getAllowSearchInOtherLocations() {
    return Boolean.parseBoolean(this.settings.getProperty("allowSearchInOtherLocations"));
  }

  public boolean getAllowChooseSpecificExe() {
    return Boolean.parseBoolean(this.settings.getProperty("allowChooseSpecificExe"));
  }

  public String getSearchCriteria() {
    return this.settings.getProperty("searchCriteria");
  }

  public String getValidationCriteria() {
    return this.settings.getProperty("validationCriteria");
  }

  /**
   * The comma-separated paths of the predefinedVMs setting.
   */
  public Vector<String> getPredefinedVMs() {
    Vector<String> paths = new Vector<String>();
    for (String path : this.settings.getProperty("predefinedVMs", "").split(",")) {
      if (!path.trim().equals("")) {
        paths.add(path.trim());
      }
    }
    return paths;
  }

  public void searchForVMsIn(String folder) {
    VMSearch.getInstance().search(folder, this.getSearchCriteria());
  }

  /**
   * Searches the folder that holds the running VM's home, where VMs are usually installed side by
   * side.
   */
  public void searchForVMs() {
    this.searchForVMsIn(new File(MagicFolder.get(996).getPath()).getParent());
  }
}
