/*
 * Immutable event carrying one scene index, fixed at construction and read back through getIndex.
 */
package cn.fentevel.ble_boardcast_light.modules.scene;

public class ControlSceneEvent {

    private final int index;

    public ControlSceneEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
