/*
 * Payload-free event; its type alone is the signal.
 */
package cn.fentevel.ble_boardcast_light.modules.add;

public class SendSearchDevEvent {
}
