/*
 * Payload-free event; receivers act on its type alone.
 */
package cn.fentevel.ble_boardcast_light.modules.main;

public class ChangeDeviceEvent {
}
