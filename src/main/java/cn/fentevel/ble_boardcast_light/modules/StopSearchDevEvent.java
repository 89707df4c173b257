/*
 * Empty event type; posting an instance is the whole message.
 */
package cn.fentevel.ble_boardcast_light.modules;

public class StopSearchDevEvent {
}
