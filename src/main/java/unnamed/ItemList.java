/*
 * A scrolling list of entries with one selected at a time. Entries may be added from a search
 * thread.
 */
package unnamed;

import java.awt.Color;
import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

public class ItemList extends JScrollPane {
  /**
   * The list and the entry accessors share this model, and getEntries returns a new array each
   * time.
   */
  private final DefaultListModel<Object> model = new DefaultListModel<Object>();

  private final JList<Object> list = new JList<Object>(this.model);

  public ItemList() {
    // Single selection, so getSelectedIndex and getSelectedEntry refer to at most one entry.
    this.list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    this.setViewportView(this.list);
  }

  public Object[] getEntries() {
    return this.model.toArray();
  }

  public int getEntryCount() {
    return this.model.size();
  }

  public void selectEntry(int index) {
    this.list.setSelectedIndex(index);
    // Also scrolls, so the selected row is in view.
    this.list.ensureIndexIsVisible(index);
  }

  public void addEntry(Object entry) {
    this.model.addElement(entry);
  }

  public void addSelectedEntry(Object entry) {
    this.addEntry(entry);
    // The new entry is the last one, at size minus one; with two entries already present, it lands
    // at index 2 and becomes the selection.
    this.selectEntry(this.model.size() - 1);
  }

  public void clearEntries() {
    this.model.clear();
  }

  public int getSelectedIndex() {
    return this.list.getSelectedIndex();
  }

  public Object getSelectedEntry() {
    return this.list.getSelectedValue();
  }

  public void setEnabled(boolean enabled) {
    // Disabling the scroll pane does not reach the list inside it, so both are set.
    super.setEnabled(enabled);
    this.list.setEnabled(enabled);
  }

  /**
   * The list is null while the scroll pane's constructor sets its own colours.
   */
  public void setBackground(Color color) {
    super.setBackground(color);
    if (this.list != null) {
      this.list.setBackground(color);
    }
  }

  public void setForeground(Color color) {
    // The same null guard as in setBackground, for the same reason.
    super.setForeground(color);
    if (this.list != null) {
      this.list.setForeground(color);
    }
  }
}
