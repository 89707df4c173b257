/*
 * Event with no fields, so a receiver can learn nothing from it but its type.
 */
package cn.fentevel.ble_boardcast_light.modules.scene;

public class ChangeSceneEvent {
}
