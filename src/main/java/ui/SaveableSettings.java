/*
 * Contract used by TimedSaveSettings: getGameId keys pending saves, and saveSettings performs the
 * save.
 */
package ui;

public interface SaveableSettings {
    public int getGameId();
    public void saveSettings();
}
