/*
 * Immutable event carrying a single scene index, set when it is created.
 */
package cn.fentevel.ble_boardcast_light.modules.scene;

public class SaveSceneEvent {

    private final int index;

    public SaveSceneEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
