/*
 * Room is the ORM record for table room_info, keyed by an id the code sets itself. Name, mac,
 * channel, rgb, edit and selection flags live in fields. The brightness, colour temperature,
 * scene, timer, curtain, fan and on/off accessors read and write fixed SharedPreferences keys, so
 * those values are the same for every Room instance. getGroupList and getNotAllGroupList reload
 * this room's groups from GroupManager by id on each call.
 */
package cn.fentevel.ble_boardcast_light.common.model;

import cn.fentevel.ble_boardcast_light.common.manage.GroupManager;
import cn.fentevel.ble_boardcast_light.common.utils.SharedPreferencesUtil;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Table("room_info")
public class Room implements Serializable {

    /**
     * BY_MYSELF means the database does not generate the id; it must be set through setId before
     * saving.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    private int id;
    private String name;
    private boolean isCanEdit;

    private boolean isSelect;
    private String mac;
    private int channelId;
    private int brightness;
    private int temp;
    private int rgb;
    private int rgbBright;
    private int curtain;
    private int curtainState;
    private int timer;
    private int timerState;
    private int scene;
    private boolean rgbSwitch;
    private boolean studySwitch;
    private int fanLevel;

    private boolean isFanOpen;
    private boolean isRgbOpen;
    private boolean isOpen;
    private boolean isShowGroup;

    public boolean isShowGroup() {
        return isShowGroup;
    }

    public void setShowGroup(boolean showGroup) {
        isShowGroup = showGroup;
    }

    /**
     * When nothing is stored the timer state reads as 4; the other preference-backed ints, apart
     * from brightness, rely on queryIntValue's own default.
     */
    public int getTimerState() {
        return SharedPreferencesUtil.queryIntValue("last_timerState", 4);
    }

    public void setTimerState(int timerState) {
        // Writes go to the app-wide preferences, so setting the timer state on one room changes
        // what every room reports.
        SharedPreferencesUtil.keepShared("last_timerState", timerState);
    }
    public int getRgbBright() {
        return SharedPreferencesUtil.queryIntValue("last_rgbBright");
    }

    public void setRgbBright(int rgbBright) {
        SharedPreferencesUtil.keepShared("last_rgbBright", rgbBright);
    }
    public int getCurtain() {
        return SharedPreferencesUtil.queryIntValue("last_curtain");
    }

    public void setCurtain(int curtain) {
        SharedPreferencesUtil.keepShared("last_curtain", curtain);
    }

    public int getTimer() {
        return SharedPreferencesUtil.queryIntValue("last_timer");
    }

    public void setTimer(int timer) {
        SharedPreferencesUtil.keepShared("last_timer", timer);
    }

    public int getCurtainState() {
        return SharedPreferencesUtil.queryIntValue("last_curtainState");
    }

    public void setCurtainState(int curtainState) {
        SharedPreferencesUtil.keepShared("last_curtainState", curtainState);
    }

    public int getFanLevel() {
        return SharedPreferencesUtil.queryIntValue("last_fanLevel");
    }

    public void setFanLevel(int fanLevel) {
        SharedPreferencesUtil.keepShared("last_fanLevel", fanLevel);
    }

    public boolean isFanOpen() {
        return SharedPreferencesUtil.queryBooleanValue("last_isFanOpen");
    }

    public void setFanOpen(boolean fanOpen) {
        SharedPreferencesUtil.keepShared("last_isFanOpen", fanOpen);
    }

    public boolean isRgbOpen() {
        return SharedPreferencesUtil.queryBooleanValue("last_isRgbOpen");
    }

    public void setRgbOpen(boolean rgbOpen) {
        SharedPreferencesUtil.keepShared("last_isRgbOpen", rgbOpen);
    }

    public int getScene() {
        return SharedPreferencesUtil.queryIntValue("last_scene");
    }

    public void setScene(int scene) {
        SharedPreferencesUtil.keepShared("last_scene", scene);
    }

    public void setId(int id) {
        this.id = id;
    }


    /**
     * Each call queries the database again and overwrites groupList, so a list set through
     * setGroupList is replaced.
     */
    public List<Group> getGroupList() {
        groupList = GroupManager.getInstance().getInfoList(id);
        return groupList;
    }

    public List<Group> getNotAllGroupList() {
        groupList = GroupManager.getInstance().getInfoListNotAll(id);
        return groupList;
    }

    public void setGroupList(List<Group> groupList) {
        this.groupList = groupList;
    }

    /**
     * Holds whatever the latest getGroupList, getNotAllGroupList or setGroupList call produced.
     */
    private List<Group> groupList = new ArrayList<>();


    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }




    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    /**
     * Brightness reads as 1 when nothing is stored under its key.
     */
    public int getBrightness() {
        return SharedPreferencesUtil.queryIntValue("last_brightness", 1);
    }

    public void setBrightness(int brightness) {
        SharedPreferencesUtil.keepShared("last_brightness", brightness);
    }

    /**
     * 色温
     */
    public int getTemp() {
        return SharedPreferencesUtil.queryIntValue("last_temp");
    }

    public void setTemp(int temp) {
        SharedPreferencesUtil.keepShared("last_temp", temp);
    }

    /**
     * Unlike rgbBright and the other light settings, rgb is held in this object's own field.
     */
    public int getRgb() {
        return rgb;
    }

    public void setRgb(int rgb) {
        this.rgb = rgb;
    }

    public boolean isRgbSwitch() {
        return rgbSwitch;
    }

    public void setRgbSwitch(boolean rgbSwitch) {
        this.rgbSwitch = rgbSwitch;
    }

    public boolean isStudySwitch() {
        return studySwitch;
    }

    public void setStudySwitch(boolean studySwitch) {
        this.studySwitch = studySwitch;
    }

    /**
     * isCantEdit and setCantEdit read and write the same isCanEdit flag as isCanEdit and
     * setCanEdit, without negating it.
     */
    public boolean isCantEdit() {
        return isCanEdit;
    }

    public void setCantEdit(boolean isCanEdit) {
        this.isCanEdit = isCanEdit;
    }

    public boolean isCanEdit() {
        return isCanEdit;
    }

    public void setCanEdit(boolean canEdit) {
        this.isCanEdit = canEdit;
    }

    public boolean isOpen() {
        return SharedPreferencesUtil.queryBooleanValue("last_isOpen");
    }


    public void setOpen(boolean open) {
        SharedPreferencesUtil.keepShared("last_isOpen", open);
    }

    /**
     * 返回本房间分组尚未使用的最小控制 ID
     *
     * @return
     */
    public int getCanControlGroupID() {
        // Tries control ids 0..99 in order and returns the first one that no group of this room
        // uses; with control ids 0, 1 and 2 taken it returns 3. If all 100 are used it returns 0.
        for (int i = 0; i < 100; i++) {

            boolean isUsed = false;
            // getGroupList runs a fresh query each time it is called, here in both the loop
            // condition and the body, so the groups are re-read for every comparison.
            for (int j = 0; j < getGroupList().size(); j++) {
                if (getGroupList().get(j).getControlId() == i) {
                    isUsed = true;
                    break;
                }
            }


            if (!isUsed) {
                return i;
            }
        }
        return 0;
    }


}
