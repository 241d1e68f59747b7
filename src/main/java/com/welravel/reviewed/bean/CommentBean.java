/*
 * Models a comment template as a three-level tree: a CommentBean holds a template's ids, its name
 * and a list of levels, each LevelScriptListBean holds a level's number, name and list of scripts,
 * and each ScriptListBean holds one script's id and text. Every level of the tree has its own
 * select flag, stored separately, so selecting a script does not mark its level or its template;
 * whoever changes a flag has to keep the other levels in step. All select flags start as false.
 */
package com.welravel.reviewed.bean;

import java.util.List;

public class CommentBean {

    private String courseId;
    private String templateId;
    private String templateName;
    /**
     * Null until setLevelScriptList is called; the getter returns the stored list itself, so edits
     * made through it change this template.
     */
    private List<LevelScriptListBean> levelScriptList;
    private boolean select;

    public String getCourseId() {
        return courseId;
    }

    public List<LevelScriptListBean> getLevelScriptList() {
        return levelScriptList;
    }

    public String getTemplateId() {
        return templateId;
    }

    public String getTemplateName() {
        return templateName;
    }

    public boolean isSelect() {
        return select;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setLevelScriptList(List<LevelScriptListBean> levelScriptList) {
        this.levelScriptList = levelScriptList;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    @Override
    public String toString() {
        // Each list is printed through its own toString, which for standard lists prints every
        // element, so one call renders the whole tree of levels and scripts.
        return "CommentBean{"
                + "templateId='" + templateId + '\''
                + ", templateName='" + templateName + '\''
                + ", courseId='" + courseId + '\''
                + ", levelScriptList=" + levelScriptList
                + ", select=" + select
                + '}';
    }

    public static class LevelScriptListBean {
        private String levelNo;
        private String levelName;
        /**
         * Null until setScriptList is called; getScriptList returns the stored list itself, so
         * edits made through it change this level.
         */
        private List<ScriptListBean> scriptList;
        private boolean select;

        public String getLevelName() {
            return levelName;
        }

        public String getLevelNo() {
            return levelNo;
        }

        public List<ScriptListBean> getScriptList() {
            return scriptList;
        }

        public boolean isSelect() {
            return select;
        }

        public void setLevelName(String levelName) {
            this.levelName = levelName;
        }

        public void setLevelNo(String levelNo) {
            this.levelNo = levelNo;
        }

        public void setScriptList(List<ScriptListBean> scriptList) {
            this.scriptList = scriptList;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        @Override
        public String toString() {
            return "LevelScriptListBean{"
                    + "levelNo='" + levelNo + '\''
                    + ", levelName='" + levelName + '\''
                    + ", scriptList=" + scriptList
                    + ", select=" + select
                    + '}';
        }

        /**
         * The unit that CommontAdapter binds per row; its select flag alone decides that row's
         * checkbox, text color and background.
         */
        public static class ScriptListBean {
            private String scriptId;
            private String scriptContent;
            private boolean select;

            public String getScriptContent() {
                return scriptContent;
            }

            public String getScriptId() {
                return scriptId;
            }

            public boolean isSelect() {
                return select;
            }

            public void setScriptContent(String scriptContent) {
                this.scriptContent = scriptContent;
            }

            public void setScriptId(String scriptId) {
                this.scriptId = scriptId;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }

            @Override
            public String toString() {
                return "ScriptListBean{"
                        + "scriptId='" + scriptId + '\''
                        + ", scriptContent='" + scriptContent + '\''
                        + ", select=" + select
                        + '}';
            }
        }
    }
}
