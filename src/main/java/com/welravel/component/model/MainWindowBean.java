/*
 * Holds the upgrade section of the getUpgradeAndPopupData answer. There are no setters, so a JSON
 * parser fills the fields by reflection; upgradeData stays null when the answer has none.
 */
package com.welravel.component.model;

/**
 * Answer of getUpgradeAndPopupData: the upgrade offer (a pushType of 2 asks for the upgrade
 * prompt).
 */
public class MainWindowBean {
    private UpgradeData upgradeData;

    public UpgradeData getUpgradeData() {
        return upgradeData;
    }

    public static class UpgradeData {
        private String downloadUrl;
        private int pushType;
        private String version;
        private String content;

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public int getPushType() {
            return pushType;
        }

        public String getVersion() {
            return version;
        }

        public String getContent() {
            return content;
        }
    }
}
