package cn.fentevel.ble_boardcast_light.common.model;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

/**
 * Stored in the group_info table. Like Room, the id is set before saving, from
 * GroupManager.getUseID(). roomId is the id of the room it belongs to; controlId is the group's
 * channel in the command frames.
 */
@Table("group_info")
public class Group implements Serializable {

    @PrimaryKey(AssignType.BY_MYSELF)
    private int id;
    private String name;
    private int roomId;
    private int controlId;
    private boolean isCanEdit;
    private int selectIndex;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public int getControlId() {
        return controlId;
    }

    public void setControlId(int controlId) {
        this.controlId = controlId;
    }

    public boolean isCanEdit() {
        return isCanEdit;
    }

    public void setCanEdit(boolean canEdit) {
        isCanEdit = canEdit;
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }
}
