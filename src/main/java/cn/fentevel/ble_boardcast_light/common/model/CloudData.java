package cn.fentevel.ble_boardcast_light.common.model;

import java.util.List;

/**
 * The shared data: the app id and its rooms.
 */
public class CloudData {

    private String appID;
    private List<CloudRoom> roomList;

    public void setAppID(String appID) {
        this.appID = appID;
    }

    public void setRoomList(List<CloudRoom> roomList) {
        this.roomList = roomList;
    }
}
