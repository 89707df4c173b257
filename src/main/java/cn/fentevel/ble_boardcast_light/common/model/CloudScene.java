package cn.fentevel.ble_boardcast_light.common.model;

/**
 * A scene in the shared data.
 */
public class CloudScene {

    private int id;
    private String name;

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
