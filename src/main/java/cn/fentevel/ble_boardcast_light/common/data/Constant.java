package cn.fentevel.ble_boardcast_light.common.data;

/**
 * Preference keys of the control tab.
 */
public class Constant {

    public static final String CONTROL_TIMER_HOUR = "control_timer_hour";
    public static final String CONTROL_TIMER_ISOPEN = "control_timer_isopen";
}
