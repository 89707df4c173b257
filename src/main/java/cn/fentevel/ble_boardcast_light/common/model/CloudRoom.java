/*
 * Holds one room of the shared data: its name, id, edit and selection flags, and its scene and
 * group lists.
 */
package cn.fentevel.ble_boardcast_light.common.model;

import java.util.List;

/**
 * A room in the shared data, with its scenes and groups.
 */
public class CloudRoom {

    private String name;
    private boolean canEdit;
    private int id;
    private boolean select;
    private List<CloudScene> scenes;
    private List<CloudGroup> groupList;

    public void setName(String name) {
        this.name = name;
    }

    public void setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
    }

    /**
     * The id is the only field with a getter, so it is the only value code outside can read back.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setScenes(List<CloudScene> scenes) {
        this.scenes = scenes;
    }

    public void setGroupList(List<CloudGroup> groupList) {
        this.groupList = groupList;
    }
}
