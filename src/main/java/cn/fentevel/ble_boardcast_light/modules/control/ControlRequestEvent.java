/*
 * Empty type with no fields or methods; only the type itself carries meaning.
 */
package cn.fentevel.ble_boardcast_light.modules.control;

public class ControlRequestEvent {
}
