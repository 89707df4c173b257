/*
 * Holds one group of the shared data, filled through setters only: id, name, room id and edit
 * flag.
 */
package cn.fentevel.ble_boardcast_light.common.model;

/**
 * A group in the shared data.
 */
public class CloudGroup {

    private int id;
    private String name;
    private int roomID;
    private boolean canEdit;

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRoomID(int roomID) {
        this.roomID = roomID;
    }

    public void setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
    }
}
