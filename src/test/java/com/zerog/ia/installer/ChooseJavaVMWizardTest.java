/*
 * Drives the wizard as a user does, from Installer.start, over fake Java VMs that each test makes:
 * the default search covers the folder that holds the fake java.home.
 */
package com.zerog.ia.installer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zerog.ia.installer.installpanels.ChooseJavaVMActionPanel;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import unnamed.AlertDialog;
import unnamed.ColorScheme;
import unnamed.ErrorDialog;
import unnamed.FileOpenDialog;
import unnamed.HeaderTextPanel;
import unnamed.ItemList;
import unnamed.PlatformFlags;
import unnamed.TextLabel;
import unnamed.VMSearch;
import unnamed.VMSearchListener;

/**
 * Each test starts the wizard through Installer.start with a settings file in the temporary
 * folder, drives it with clicks on the event thread, and closeWizard resets the shared singletons,
 * flags and properties afterwards.
 */
class ChooseJavaVMWizardTest {
  /**
   * With no options, only the settings file is passed to Installer.start.
   */
  private static final String[] NO_OPTIONS = {};

  /**
   * JUnit makes a fresh folder for each test, which holds the fake VMs and the settings file.
   */
  @TempDir
  Path dir;

  /**
   * InstallLog writes to standard output, and makeVMs routes that output here, so tests can check
   * the log lines.
   */
  private final ByteArrayOutputStream log = new ByteArrayOutputStream();

  private final PrintStream console = System.out;

  private final String javaHome = System.getProperty("java.home");

  private final Locale locale = Locale.getDefault();

  /**
   * Volatile because the test thread sets it while a search thread can already be waiting for it
   * in defaultSearchListsVMsWhileNavigationIsLocked.
   */
  private volatile ChooseJavaVMActionPanel panel;

  /** The choose and search buttons, then the install and select radios. */
  private final List<Component> controls = new ArrayList<>();

  /**
   * This path is never created; it reaches the list only through the predefinedVMs setting.
   */
  private String predefined;

  private String vmA;

  private String vmB;

  /**
   * Loads the control font's metrics once, before makeVMs points java.home at the temporary
   * folder.
   */
  @BeforeAll
  static void loadFontsBeforeJavaHomeMoves() {
    new javax.swing.JLabel().getFontMetrics(unnamed.FontSet.controlFont).stringWidth("x");
  }

  @BeforeEach
  void makeVMs() throws IOException {
    // The predefined path uses an upper-case "PRE", which searchElsewhereAddsThatFoldersVMsOnce
    // compares against a lower-case "pre" folder.
    this.predefined = this.dir.resolve("other/PRE/bin/java").toString();
    this.vmA = this.vm("jdks/a/bin/java", "17.0.2");
    this.vmB = this.vm("jdks/b/bin/java", "1.7.0_80");
    // A VM that does not sit in a bin folder; VMSearch.isVMPath rejects it, so the default search
    // must not list it.
    this.vm("jdks/a/java", "17");
    Files.createDirectories(this.dir.resolve("jdks/home"));
    // VMSearch does not follow symbolic links, so vmA is found once and not a second time through
    // jdks/link.
    Files.createSymbolicLink(this.dir.resolve("jdks/link"), this.dir.resolve("jdks/a"));
    // ChooseJavaVMAction.searchForVMs searches the parent of java.home, so the default search
    // covers jdks and, in sorted order, enters a, b, home and link.
    System.setProperty("java.home", this.dir.resolve("jdks/home").toString());
    System.setOut(new PrintStream(this.log, true));
  }

  @AfterEach
  void closeWizard() throws Exception {
    // Disposes the frame and any dialog left open before waiting for the search threads.
    for (Window window : Window.getWindows()) {
      window.dispose();
    }
    joinSearch();
    // The AAMgr singleton is cleared by reflection, so the next start builds a new frame rather
    // than reusing a disposed one.
    Field instance = AAMgr.class.getDeclaredField("instance");
    instance.setAccessible(true);
    instance.set(null, null);
    this.controls.clear();
    PlatformFlags.silentMode = false;
    PlatformFlags.swingEnabled = true;
    Locale.setDefault(this.locale);
    System.setProperty("java.home", this.javaHome);
    System.setOut(this.console);
  }

  /**
   * The script prints a line that Validator's pattern matches, writing it to standard error, which
   * Validator merges into its output; it exits with 0. It needs /bin/sh and the executable bit.
   */
  private String vm(String path, String version) throws IOException {
    Path file = this.dir.resolve(path);
    Files.createDirectories(file.getParent());
    Files.writeString(file, "#!/bin/sh\necho 'java version \"" + version + "\"' >&2\n");
    file.toFile().setExecutable(true);
    return file.toString();
  }

  /** Starts the wizard as main does and waits for its first search to end. */
  private void start(String[] options, String... settings) throws Exception {
    Path file = this.dir.resolve("settings.properties");
    List<String> lines = new ArrayList<>(Arrays.asList(settings));
    // predefinedVMs goes first, so a later line in settings, such as "predefinedVMs=", replaces it
    // when Properties loads the file.
    lines.add(0, "predefinedVMs=" + this.predefined);
    Files.write(file, lines);
    List<String> args = new ArrayList<>(Arrays.asList(options));
    // The settings file comes before the options, just as main would receive them.
    args.add(0, file.toString());
    // In silent mode this returns null and the next line would fail, which is why
    // silentModeSkipsThePanel calls Installer.start directly.
    this.panel = Installer.start(args.toArray(new String[0]));
    this.panel.collectComponents(this.controls);
    joinSearch();
  }

  /**
   * Joins every live thread whose class is nested in the panel's class, giving each up to ten
   * seconds.
   */
  private static void joinSearch() throws InterruptedException {
    for (Thread thread : Thread.getAllStackTraces().keySet()) {
      if (thread.getClass().getName().startsWith(ChooseJavaVMActionPanel.class.getName())) {
        thread.join(10000);
      }
    }
  }

  private static void waitFor(BooleanSupplier condition) {
    // Polls every 20 ms and fails the test after ten seconds.
    for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean(); ) {
      assertTrue(System.currentTimeMillis() < end, "timed out");
      try {
        Thread.sleep(20);
      } catch (InterruptedException exception) {
        throw new AssertionError(exception);
      }
    }
  }

  /**
   * Searches depth first and returns the first match anywhere in the tree, or null when there is
   * none.
   */
  private static Component find(Container root, Predicate<Component> test) {
    for (Component component : root.getComponents()) {
      Component found = test.test(component) ? component
          : component instanceof Container ? find((Container) component, test) : null;
      if (found != null) {
        return found;
      }
    }
    return null;
  }

  /**
   * Waits for any showing dialog and returns the first one Window.getWindows lists.
   */
  private static Window dialog() {
    waitFor(() -> Arrays.stream(Window.getWindows()).anyMatch(w -> w.isShowing() && w instanceof Dialog));
    return Arrays.stream(Window.getWindows()).filter(w -> w.isShowing() && w instanceof Dialog).findFirst().get();
  }

  private static void click(Container root, String text) throws Exception {
    AbstractButton button = (AbstractButton) find(root,
        c -> c instanceof AbstractButton && text.equals(((AbstractButton) c).getText()));
    // invokeAndWait blocks until the click's handler returns, so it is used only for buttons that
    // open no modal dialog.
    SwingUtilities.invokeAndWait(button::doClick);
  }

  /**
   * Indexes follow collectComponents: 0 is choose, 1 is search, 2 is install and 3 is select.
   */
  private AbstractButton control(int index) {
    return (AbstractButton) this.controls.get(index);
  }

  private ItemList list() {
    return (ItemList) find(this.panel.contentPanel, c -> c instanceof ItemList);
  }

  private List<Object> entries() {
    return Arrays.asList(this.list().getEntries());
  }

  private String status() {
    return ((TextLabel) find(this.panel.contentPanel, c -> c instanceof TextLabel)).getText();
  }

  private NavigationBar navigation() {
    return AAMgr.getInstance().getAAFrame().getNavigationBar();
  }

  /** Search, then types the folder into the prompt; the search may still run on return. */
  private void searchIn(String folder) throws Exception {
    // invokeLater, because the prompt is modal and the click would block the event thread until
    // the prompt closes.
    SwingUtilities.invokeLater(this.control(1)::doClick);
    Window prompt = dialog();
    SwingUtilities.invokeAndWait(() -> ((JTextField) find(prompt, c -> c instanceof JTextField)).setText(folder));
    click(prompt, "OK");
    // The empty task waits until events already queued on the event thread have run.
    SwingUtilities.invokeAndWait(() -> { });
  }

  /** Choose, then picks the file in the chooser, or cancels for null. */
  private void choose(String path) throws Exception {
    SwingUtilities.invokeLater(this.control(0)::doClick);
    JFileChooser chooser = (JFileChooser) find(dialog(), c -> c instanceof JFileChooser);
    // The Swing chooser is expected to open at "/", the drive root that SystemDriveRootMF gives
    // when SystemDrive is unset.
    assertEquals(new File("/"), chooser.getCurrentDirectory());
    SwingUtilities.invokeAndWait(() -> {
      if (path == null) {
        chooser.cancelSelection();
      } else {
        chooser.setSelectedFile(new File(path));
        chooser.approveSelection();
      }
    });
    SwingUtilities.invokeAndWait(() -> { });
  }

  @Test
  void startOpensTheWizardOnThePanel() throws Exception {
    this.start(NO_OPTIONS, "title=Test title", "header=Test header");
    AAFrame frame = AAMgr.getInstance().getAAFrame();
    assertTrue(frame.isShowing());
    assertEquals("Test title", frame.getTitle());
    assertEquals("Test header", ((HeaderTextPanel) find(frame, c -> c instanceof HeaderTextPanel)).getText());
    assertFalse(this.navigation().getPreviousButton().isEnabled());
    // The search button is expected to carry S as its mnemonic.
    assertEquals(KeyEvent.VK_S, this.control(1).getMnemonic());
  }

  @Test
  void defaultSearchListsVMsWhileNavigationIsLocked() throws Exception {
    List<String> whileSearching = new ArrayList<>();
    // The watcher runs on the search thread at each VM found and records the status only when Stop
    // is enabled while Choose and Next are disabled; otherwise it records "unlocked".
    VMSearchListener watcher = new VMSearchListener() {
      public void searchingLocation(String location) {
      }

      public void vmFound(String vmPath) {
        // The search can find a VM before Installer.start returns and the panel field is set.
        waitFor(() -> panel != null);
        AbstractButton stop = (AbstractButton) find(panel.contentPanel,
            c -> c instanceof AbstractButton && "Stop Search".equals(((AbstractButton) c).getText()));
        whileSearching.add(stop.isEnabled() && !control(0).isEnabled()
            && !navigation().getNextButton().isEnabled() ? status() : "unlocked");
      }
    };
    VMSearch.getInstance().addSearchListener(watcher);
    this.start(NO_OPTIONS);
    VMSearch.getInstance().removeSearchListener(watcher);
    // Folders are searched in sorted order, so the first VM found is vmA and the status then names
    // jdks/a/bin.
    assertTrue(whileSearching.get(0).matches("Searching for Java VMs.*\\.\\.\\..*/jdks/a/bin"),
        whileSearching.get(0));
    // vmB is listed even though it is old, and the predefined path always comes first.
    assertEquals(List.of(this.predefined, this.vmA, this.vmB), this.entries());
    assertEquals("Search for Others...", this.control(1).getText());
    assertTrue(this.control(1).isEnabled() && this.control(0).isEnabled());
    assertTrue(this.navigation().getNextButton().isEnabled());
    assertFalse(this.navigation().getPreviousButton().isEnabled());
    // The status is a single space once the search ends.
    assertEquals(" ", this.status());
    assertTrue(this.log.toString().contains("Searching for VMs took 0 seconds"));
  }

  @Test
  void searchElsewhereAddsThatFoldersVMsOnce() throws Exception {
    this.start(NO_OPTIONS);
    this.vm("other/pre/bin/java", "17");
    String other = this.vm("other/x/bin/java", "17");
    // No search is running here, so stopSearch leaves stopRequested false and the search that
    // follows still runs.
    VMSearch.stopSearch();
    this.searchIn(this.dir.resolve("other").toString());
    joinSearch();
    // Only other/x is added; the test expects other/pre, which matches the predefined path except
    // for letter case, not to be listed a second time.
    assertEquals(List.of(this.predefined, this.vmA, this.vmB, other), this.entries());
    // A blank folder is expected to add nothing and to restore the search button.
    this.searchIn("  ");
    assertEquals("Search for Others...", this.control(1).getText());
    assertEquals(4, this.entries().size());
  }

  @Test
  void stopEndsTheSearchEarly() throws Exception {
    this.start(NO_OPTIONS);
    String deep = this.vm("big/a/bin/java", "17");
    CountDownLatch resume = new CountDownLatch(1);
    VMSearchListener holder = new VMSearchListener() {
      // This blocks the search thread in its first folder, big, until the latch is released, so
      // the test can press Stop while the search is running.
      public void searchingLocation(String location) {
        try {
          resume.await();
        } catch (InterruptedException exception) {
          Thread.currentThread().interrupt();
        }
      }

      public void vmFound(String vmPath) {
      }
    };
    VMSearch.getInstance().addSearchListener(holder);
    this.searchIn(this.dir.resolve("big").toString());
    waitFor(() -> this.control(1).isEnabled() && "Stop Search".equals(this.control(1).getText()));
    SwingUtilities.invokeAndWait(this.control(1)::doClick);
    assertEquals("Stopping the search...", this.status());
    assertFalse(this.control(1).isEnabled());
    // Once released, the search lists big's children, and its recursion into big/a returns at the
    // stopRequested check, so deep is never reported.
    resume.countDown();
    joinSearch();
    VMSearch.getInstance().removeSearchListener(holder);
    assertFalse(this.entries().contains(deep));
    assertEquals("Search for Others...", this.control(1).getText());
    assertTrue(this.control(1).isEnabled());
  }

  @Test
  void chooseAddsAValidVMAndRejectsOthers() throws Exception {
    this.start(NO_OPTIONS);
    String chosen = this.vm("chosen/bin/java", "1.8.0_392");
    // The install radio is selected first, so the test can see choose switch to the select radio
    // and enable the list.
    SwingUtilities.invokeAndWait(this.control(2)::doClick);
    this.choose(chosen);
    assertEquals(chosen, this.list().getSelectedEntry());
    assertTrue(this.control(3).isSelected() && this.list().isEnabled());
    // The test expects 1.7.0_80 to fail validation, so an ErrorDialog opens and the list keeps its
    // four entries, the three defaults plus the one chosen.
    this.choose(this.vm("old/bin/java", "1.7.0_80"));
    Window error = dialog();
    assertSame(ErrorDialog.class, error.getClass());
    click(error, "OK");
    assertEquals(4, this.entries().size());
    SwingUtilities.invokeAndWait(this.control(2)::doClick);
    // Cancelling leaves the install radio selected and adds nothing.
    this.choose(null);
    assertTrue(this.control(2).isSelected());
    assertEquals(4, this.entries().size());
  }

  @Test
  void chooseWithAwtOpensTheAwtDialogAtTheDriveRoot() throws Exception {
    // "-i awt" turns off swingEnabled, so GuiEnvironment reports 1 and the AWT FileOpenDialog
    // opens instead of the Swing chooser.
    this.start(new String[] {"-i", "awt"});
    SwingUtilities.invokeLater(this.control(0)::doClick);
    FileOpenDialog fileDialog = (FileOpenDialog) dialog();
    assertEquals("/", fileDialog.getDirectory());
    // Hiding the AWT dialog counts as cancelling, so the three default entries remain.
    SwingUtilities.invokeAndWait(() -> fileDialog.setVisible(false));
    SwingUtilities.invokeAndWait(() -> { });
    assertEquals(3, this.entries().size());
  }

  @Test
  void radiosToggleTheList() throws Exception {
    this.start(NO_OPTIONS);
    SwingUtilities.invokeAndWait(this.control(2)::doClick);
    assertFalse(this.list().isEnabled());
    assertEquals(ColorScheme.getDisabledBackground(), this.list().getBackground());
    SwingUtilities.invokeAndWait(this.control(3)::doClick);
    assertTrue(this.list().isEnabled());
    assertEquals(ColorScheme.getListBackground(), this.list().getBackground());
  }

  @Test
  void nextHandsTheChoiceToTheInstaller() throws Exception {
    this.start(NO_OPTIONS);
    // The select radio with its default selection is expected to pick the predefined path.
    SwingUtilities.invokeAndWait(this.control(3)::doClick);
    click(this.navigation(), "Next >");
    assertTrue(this.log.toString().contains("Java VM chosen: " + this.predefined));
    // A valid choice disposes the frame.
    assertFalse(AAMgr.getInstance().getAAFrame().isDisplayable());
    this.closeWizard();
    // closeWizard restored the real standard output, so the log is captured again before the next
    // start.
    System.setOut(new PrintStream(this.log, true));
    this.start(NO_OPTIONS);
    SwingUtilities.invokeAndWait(this.control(2)::doClick);
    click(this.navigation(), "Next >");
    assertTrue(this.log.toString().contains("No Java VM chosen"));
    this.closeWizard();
    // Set after closeWizard, which restored the real java.home; the parent of this path does not
    // exist, so listFiles returns null and the search finds nothing.
    System.setProperty("java.home", this.dir.resolve("empty/home").toString());
    // The empty predefinedVMs replaces the default path, so the list is empty.
    this.start(NO_OPTIONS, "predefinedVMs=");
    SwingUtilities.invokeAndWait(this.control(3)::doClick);
    // invokeLater, because Next now opens a modal AlertDialog and the frame is expected to stay
    // showing.
    SwingUtilities.invokeLater(this.navigation().getNextButton()::doClick);
    Window alert = dialog();
    assertSame(AlertDialog.class, alert.getClass());
    click(alert, "OK");
    assertTrue(AAMgr.getInstance().getAAFrame().isShowing());
  }

  @Test
  void shownPanelSeedsItsSelection() throws Exception {
    this.start(NO_OPTIONS);
    // Showing the panel again is expected to select the install radio and disable the list.
    SwingUtilities.invokeAndWait(this.panel::onPanelShown);
    assertTrue(this.control(2).isSelected());
    assertFalse(this.list().isEnabled());
    SwingUtilities.invokeAndWait(this.control(3)::doClick);
    this.list().selectEntry(1);
    click(this.navigation(), "Next >");
    SwingUtilities.invokeAndWait(this.panel::onPanelShown);
    // After vmA, at index 1, is applied with Next, showing the panel again is expected to list
    // only vmA, selected.
    assertEquals(List.of(this.vmA), this.entries());
    assertEquals(this.vmA, this.list().getSelectedEntry());
    this.closeWizard();
    // With userHasVMChoice false, the select radio is expected to be chosen over an empty list.
    this.start(NO_OPTIONS, "userHasVMChoice=false");
    SwingUtilities.invokeAndWait(this.panel::onPanelShown);
    assertTrue(this.control(3).isSelected());
    assertEquals(List.of(), this.entries());
  }

  @Test
  void silentModeSkipsThePanel() throws Exception {
    assertNull(Installer.start(new String[] {"-i", "silent"}));
    assertTrue(this.log.toString().contains("panel was skipped"));
    // No window is made at all, since Installer.start returns before asking AAMgr for the frame.
    assertFalse(Arrays.stream(Window.getWindows()).anyMatch(Window::isShowing));
  }

  @Test
  void rightToLeftLocaleMirrorsTheLayout() throws Exception {
    // Hebrew is a right-to-left language, so BidiUtil mirrors the layout.
    Locale.setDefault(new Locale("he"));
    this.start(NO_OPTIONS);
    GridBagLayout layout = (GridBagLayout) this.panel.contentPanel.getLayout();
    assertEquals(GridBagConstraints.EAST, layout.getConstraints(this.control(2)).anchor);
    assertEquals(GridBagConstraints.EAST, layout.getConstraints(this.control(3)).anchor);
    // The choose and search buttons keep their order from left to right at columns 1 and 2, while
    // the radios anchor to the east.
    assertEquals(1, layout.getConstraints(this.control(0)).gridx);
    assertEquals(2, layout.getConstraints(this.control(1)).gridx);
    // BidiUtil.formatText wraps each radio label in its right-to-left embedding mark.
    assertTrue(this.control(2).getText().startsWith("\u202B"));
    assertEquals(List.of(this.predefined, this.vmA, this.vmB), this.entries());
  }

  @Test
  void collectComponentsHandsOnTheButtonsAndRadios() throws Exception {
    this.start(NO_OPTIONS);
    // collectComponents hands over the choose and search buttons, then the install and select
    // radios, in that order.
    assertEquals(List.of("Choose Java Executable...", "Search for Others...",
        "Install a Java VM specifically for this application",
        "Use a Java VM already installed on this system:"),
        this.controls.stream().map(c -> ((AbstractButton) c).getText()).toList());
  }
}
