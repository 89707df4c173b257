/*
 * Turns light, fan, curtain, lock, scene, timer and device-setup actions for the current room into
 * short byte frames and sends them as BLE manufacturer-data advertisements. Most command builders
 * write a four-byte app id, a rolling command number, a category byte, a room/group byte and a
 * payload into a 14-byte buffer, then pass it to sendAdvertise. sendAdvertise puts 0x07 in front
 * of the frame, appends a CRC16 and restarts the advertiser. advertiseCallback and mHandler then
 * stop the advertisement about 2.5 seconds after it starts. initBLE must have produced an
 * advertiser before anything goes out; until then each send only retries initialisation.
 */
package cn.fentevel.ble_boardcast_light.modules.control.presenter;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertiseSettings;
import android.bluetooth.le.BluetoothLeAdvertiser;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.fentevel.ble_boardcast_light.R;
import cn.fentevel.ble_boardcast_light.base.presenter.BaseFragmentPresenter;
import cn.fentevel.ble_boardcast_light.common.data.Constant;
import cn.fentevel.ble_boardcast_light.common.manage.RoomManager;
import cn.fentevel.ble_boardcast_light.common.model.Dev;
import cn.fentevel.ble_boardcast_light.common.model.Group;
import cn.fentevel.ble_boardcast_light.common.model.Room;
import cn.fentevel.ble_boardcast_light.common.utils.BlueUtils;
import cn.fentevel.ble_boardcast_light.common.utils.CRC16Utils;
import cn.fentevel.ble_boardcast_light.common.utils.CommonUtil;
import cn.fentevel.ble_boardcast_light.common.utils.DialogUtil;
import cn.fentevel.ble_boardcast_light.common.utils.LogUtil;
import cn.fentevel.ble_boardcast_light.common.utils.SharedPreferencesUtil;
import cn.fentevel.ble_boardcast_light.common.utils.ToastUtil;
import cn.fentevel.ble_boardcast_light.common.utils.buffer.WriteBuffer;
import cn.fentevel.ble_boardcast_light.modules.control.ControlRequestEvent;
import cn.fentevel.ble_boardcast_light.modules.control.contract.ControlFragmentContract;
import cn.fentevel.ble_boardcast_light.modules.control.fragment.ControlFragment;
import cn.fentevel.ble_boardcast_light.modules.main.activity.MainActivity;

import com.berwin.cocoadialog.CocoaDialog;

import java.security.SecureRandom;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * Presenter for the control screen. It reads the room being controlled through the view and the
 * selected group index through MainActivity. It owns the advertiser, the stop timer and the
 * command counter.
 */
public class ControlFragmentPresenter extends BaseFragmentPresenter<ControlFragment> implements ControlFragmentContract.Presenter {


    /**
     * Created on first use by showStudySuccessDialog and reused afterwards.
     */
    CocoaDialog cocoaDialog;
    /**
     * Static, so all presenter instances share it; it only picks the random six-digit value behind
     * a new room MAC.
     */
    private static final SecureRandom secureRandom = new SecureRandom();
    public ControlFragmentPresenter(final ControlFragment fragment) {
        super(fragment);
    }

    /**
     * Null until initBLE runs, so startBle and closeBle do nothing before then.
     */
    BlueUtils blueUtils;

    /**
     * Builds the alert only once and shows it only when it is not already visible, so repeated
     * successes never stack dialogs.
     */
    public void showStudySuccessDialog(){

        if (cocoaDialog==null){
            cocoaDialog = DialogUtil.alert(getContext(), R.string.tips, R.string.study_success, R.string.ensure);
        }

        if (!cocoaDialog.isShowing()){
            cocoaDialog.show();
        }

    }

    /**
     * Creates BlueUtils, asks the adapter to turn on, then fetches the LE advertiser that every
     * send needs. If any of these steps fails, mBluetoothLeAdvertiser stays null, so later sends
     * call this method again instead of advertising.
     */
    public void initBLE() {
        blueUtils=new BlueUtils();
        blueUtils.getInitialization(getContext());
        if(blueUtils.isSupportBlue()){
            // Enabling is only requested here. getBluetoothLeAdvertiser can return null while the
            // adapter is still off, in which case the next send retries this method.
            blueUtils.getmBluetoothAdapter().enable();

                if(!getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)){
                    ToastUtil.getInstance().shortToast("蓝牙不支持");
                }else{
                    mBluetoothManager = (BluetoothManager) getContext().getSystemService(Context.BLUETOOTH_SERVICE) ;
                    // This local adapter shadows the mBluetoothAdapter field, which keeps the
                    // default adapter set by the instance initializer.
                    BluetoothAdapter mBluetoothAdapter = mBluetoothManager.getAdapter();
                    if(mBluetoothAdapter == null){
                        ToastUtil.getInstance().shortToast("蓝牙不支持");
                    }else{
                        mBluetoothLeAdvertiser = mBluetoothAdapter.getBluetoothLeAdvertiser();
                        // A null advertiser means the device cannot act as a BLE peripheral. Only
                        // a log is written, and every later send re-runs initBLE.
                        if(mBluetoothLeAdvertiser==null){
                            LogUtil.d("the device not support peripheral") ;
                        }
                    }
                }
        }else{
            ToastUtil.getInstance().shortToast("蓝牙不支持");
        }
    }

    public void startBle(){
        if(blueUtils!=null){
            blueUtils.startBlue();
        }
    }

    public void closeBle(){
        if(blueUtils!=null){
            blueUtils.stopBlue();
        }
    }

    /**
     * 获取mac
     */
    public byte[] getControlMac(){
        // The MAC is generated once per room and saved through RoomManager, so later frames for
        // that room reuse it.
        Room room= getView().getCurControlRoom();
        if (TextUtils.isEmpty(room.getMac())){
            // A random number in 100000..999999 is turned into its six ASCII digit bytes and
            // stored as hex text. For example, 123456 yields the bytes 0x31 through 0x36, which
            // hexStringToBytes returns below.
            room.setMac(CommonUtil.bytesToHexString(String.valueOf(100000 + secureRandom.nextInt(900000)).getBytes()));
            RoomManager.getInstance().saveInfo(room);
        }
        return CommonUtil.hexStringToBytes(room.getMac());
    }

    /**
     * 获取channel id
     */
    public int getControlChannelID(){
        // The channel is only computed while the stored channel is 0.
        Room room= getView().getCurControlRoom();
        if(room.getChannelId()==0){
            // It becomes the 1-based position of the first selected room in RoomManager's list; a
            // selection at index 2 gives channel 3. With no selected room it stays 0, so the next
            // call computes it again.
            int number=0;
            for(int i=0;i<RoomManager.getInstance().getInfoList().size();i++){
                if(RoomManager.getInstance().getInfoList().get(i).isSelect()){
                    number=i+1;
                    break;
                }
            }
            room.setChannelId(number);
            RoomManager.getInstance().saveInfo(room);
        }
        return room.getChannelId();
    }


    /**
     * 发送广播
     */
    public void sendAdvertise(byte[] data) {
        // The event is posted before anything else, so subscribers hear about every attempt,
        // including ones that only retry initBLE or request enabling without advertising.
        EventBus.getDefault().post(new ControlRequestEvent());
        // 17 bytes: the 0x07 lead byte, up to 14 payload bytes and the two CRC bytes.
        WriteBuffer writeBuffer=new WriteBuffer(17);
        writeBuffer.writeByte((byte) 7);
        writeBuffer.writeBytes(data);
        // The CRC covers only the payload, not the 0x07 lead byte, so it is computed from a
        // separate 14-byte copy.
        WriteBuffer writeBufferCrc=new WriteBuffer(14);
        writeBufferCrc.writeBytes(data);

        LogUtil.d("calcCrc16 result->" + CommonUtil.bytesToHexString(crcIntToBytes(CRC16Utils.calcCrc16(writeBufferCrc.array()))));
        // crcIntToBytes puts the low byte first; a CRC of 0x1234 is appended as 0x34 0x12.
        writeBuffer.writeBytes(crcIntToBytes(CRC16Utils.calcCrc16(writeBufferCrc.array())));

        // Without an advertiser this frame is dropped. initBLE is retried, and the caller has to
        // send again.
        if(mBluetoothLeAdvertiser == null){
            initBLE();
        }else{

            //开始广播
            if (mBluetoothAdapter.isEnabled()) {
                // blueUtils is non-null in this branch, because mBluetoothLeAdvertiser is only
                // assigned inside initBLE after blueUtils is created.
                mBluetoothLeAdvertiser.stopAdvertising(advertiseCallback);
                LogUtil.d("send->" + CommonUtil.bytesToHexString(writeBuffer.array()));
                // Clearing pending messages matters: a stop scheduled 2.5 s after the previous
                // frame would otherwise cut this new frame short.
                stopToSend();
                if (mHandler != null) {
                    mHandler.removeCallbacksAndMessages(null);
                }
                // The builder rejects timeouts above 180000 ms, so this is the longest allowed. In
                // practice the stop comes from the 2.5 s message posted in onStartSuccess.
                mBluetoothLeAdvertiser.startAdvertising(createAdvSettings(true, 180000),createAdvertiseData(writeBuffer.array()), advertiseCallback);
            } else {
                // With the adapter off, only enabling is requested and this frame is not sent.
                blueUtils.getmBluetoothAdapter().enable();
            }
        }

    }

    /**
     * 发送广播
     */
    public void sendAdvertiseLongTime(byte[] data) {
        // Advertises the bytes as given, with no 0x07 lead byte, no CRC and no
        // ControlRequestEvent. It does not clear mHandler, so a stop already queued by an earlier
        // send still applies. Because it shares advertiseCallback, a successful start also
        // schedules a stop 2.5 s later.
        if(mBluetoothLeAdvertiser == null){
            initBLE();
        }else{
            mBluetoothLeAdvertiser.stopAdvertising(advertiseCallback);
            LogUtil.d("send->" + CommonUtil.bytesToHexString(data));
            //开始广播
            if (mBluetoothAdapter.isEnabled()) {
                mBluetoothLeAdvertiser.startAdvertising(createAdvSettings(true, 180000),createAdvertiseData(data), advertiseCallback);
            } else {
                blueUtils.getmBluetoothAdapter().enable();
            }
        }

    }
    private BluetoothLeAdvertiser mBluetoothLeAdvertiser;
    private BluetoothManager mBluetoothManager;
    /**
     * 创建广播设置参数
     */
    public AdvertiseSettings createAdvSettings(boolean connectable, int timeoutMillis) {
        // Low-latency mode and high TX power make the short 2.5 s advertisement as easy as
        // possible for receivers to catch.
        AdvertiseSettings.Builder builder = new AdvertiseSettings.Builder();
        builder.setAdvertiseMode(AdvertiseSettings.ADVERTISE_MODE_LOW_LATENCY);// 设置广播模式
        builder.setConnectable(connectable);// 设置是否可连接
        builder.setTimeout(timeoutMillis);// 设置广播时间限制
        builder.setTxPowerLevel(AdvertiseSettings.ADVERTISE_TX_POWER_HIGH);// 设置广播设置强度
        return builder.build();
    }

    /**
     * 创建广播数据
     */
    public AdvertiseData createAdvertiseData(byte[] data) {
        // Leaving out the device name and TX power keeps room in the 31-byte legacy advertising
        // packet for the 17-byte frame.
        AdvertiseData.Builder advertiseDataBuilder = new AdvertiseData.Builder();
        advertiseDataBuilder.setIncludeDeviceName(false); // 不广播设备名称
        advertiseDataBuilder.setIncludeTxPowerLevel(false);// 不广播发射功率
        //厂商数据
        advertiseDataBuilder.addManufacturerData(getManID(), data);
        return advertiseDataBuilder.build();
    }

    // BLE广播Callback
    AdvertiseCallback advertiseCallback = new AdvertiseCallback() {
        // Schedules message 0 for 2500 ms later. mHandler stops advertising for any message it
        // gets, so each frame is on air for about 2.5 seconds.
        @Override
        public void onStartSuccess(AdvertiseSettings settingsInEffect) {
            super.onStartSuccess(settingsInEffect);
            LogUtil.d("onStartSuccess()");
            if(mHandler!=null){
                mHandler.sendEmptyMessageDelayed(0,2500);
            }
        }

        // Failure is only logged. There is no retry, and no stop message is scheduled.
        @Override
        public void onStartFailure(int errorCode) {
            super.onStartFailure(errorCode);
            LogUtil.d("onStartFailure,code=" + errorCode);
        }
    };

    /**
     * 默认蓝牙适配器
     */
    private BluetoothAdapter mBluetoothAdapter;
    {
        // The default adapter is fetched at construction and used by the isEnabled checks in the
        // send methods; initBLE does not replace it.
        mBluetoothAdapter  = BluetoothAdapter.getDefaultAdapter();
    }

    /**
     * Frame: app id (4 bytes), command number, category 1, room/group byte, then 2 and 1.
     * controlClose differs only in its last byte, 2.
     */
    public void controlOpen(){
        WriteBuffer writeBuffer=new WriteBuffer(14);
        writeBuffer.writeBytes(getAppID());
        writeBuffer.writeByte(getCommandNumber());
        writeBuffer.writeByte((byte) 1);
        // The group index comes from MainActivity's static selection and must be a valid index
        // into the current room's group list, or get throws.
        int groupId=getView().getCurControlRoom().getGroupList().get(MainActivity.getSelectGroupIndex()).getControlId();
        int roomId=getView().getCurControlRoom().getId();

        LogUtil.d("groupID->"+groupId);
        LogUtil.d("roomId->"+roomId);

        // The room id goes in the high nibble and the group id in the low nibble; room 3 with
        // group 2 gives 0x30 | 0x02 = 0x32. The packing keeps both apart only when each is in
        // 0..15.
        writeBuffer.writeByte((byte) ((((byte) roomId)<<4)|groupId));
        writeBuffer.writeByte((byte) 2);
        writeBuffer.writeByte((byte) 1);

        sendAdvertise(writeBuffer.array());
    }

    /**
     * 配对
     */
    public void pairCode(){
        // Category 2 followed by subcommand 1. clearCode builds the same frame with subcommand 2.
        WriteBuffer writeBuffer=new WriteBuffer(14);
        writeBuffer.writeBytes(getAppID());
        writeBuffer.writeByte(getCommandNumber());
        writeBuffer.writeByte((byte) 2);
        int groupId=getView().getCurControlRoom().getGroupList().get(MainActivity.getSelectGroupIndex()).getControlId();
        int roomId=getView().getCurControlRoom().getId();
        LogUtil.d("groupID->"+groupId);
        LogUtil.d("roomId->"+roomId);

        writeBuffer.writeByte((byte) ((((byte) roomId)<<4)|groupId));
        writeBuffer.writeByte((byte) 1);
        sendAdvertise(writeBuffer.array());
    }

    /**
     * 清除配对
     */
    public void clearCode(){
        // Identical to pairCode except that the last byte is 2.
        WriteBuffer writeBuffer=new WriteBuffer(14);
        writeBuffer.writeBytes(getAppID());
        writeBuffer.writeByte(getCommandNumber());
        writeBuffer.writeByte((byte) 2);
        int groupId=getView().getCurControlRoom().getGroupList().get(MainActivity.getSelectGroupIndex()).getControlId();
        int roomId=getView().getCurControlRoom().getId();
        LogUtil.d("groupID->"+groupId);
        LogUtil.d("roomId->"+roomId);

        writeBuffer.writeByte((byte) ((((byte) roomId)<<4)|groupId));
        writeBuffer.writeByte((byte) 2);
        sendAdvertise(writeBuffer.array());
    }

    /**
     * 彩灯开
     */
    public void controlRgbOpen(){
        // Category 1, then 0x04 and 0x01. The other colour-light commands keep 0x04 and change
        // only the next byte: 0x02 in controlRgbClose, 0x04 in controlRgbGradient and 0x10 in
        // controlRgbStop.
        WriteBuffer writeBuffer=new WriteBuffer(14);
        writeBuffer.writeBytes(getAppID());
        writeBuffer.writeByte(getCommandNumber());
        writeBuffer.writeByte((byte) 1);
        int groupId=getView().getCurControlRoom().getGroupList().get(MainActivity.getSelectGroupIndex()).getControlId();
        int roomId=getView().getCurControlRoom().getId();
        LogUtil.d("groupID->"+groupId);
        LogUtil.d("roomId->"+roomId);

        writeBuffer.writeByte((byte) ((((byte) roomId)<<4)|groupId));
        writeBuffer.writeByte((byte) 4);
        writeBuffer.writeByte((byte) 1);
        sendAdvertise(writeBuffer.array());
    }

    /**
     * 彩灯关
     */
    public void controlRgbClose(){
        WriteBuffer writeBuffer=new WriteBuffer(14);
        writeBuffer.writeBytes(getAppID());
        writeBuffer.writeByte(getCommandNumber());
        writeBuffer.writeByte((byte) 1);
        int groupId=getView().getCurControlRoom().getGroupList().get(MainActivity.getSelectGroupIndex()).getControlId();
        int roomId=getView().getCurControlRoom().getId();
        LogUtil.d("groupID->"+groupId);
        LogUtil.d("roomId->"+roomId);

        writeBuffer.writeByte((byte) ((((byte) roomId)<<4)|groupId));

        writeBuffer.writeByte((byte) 4);
        writeBuffer.writeByte((byte) 2);
        sendAdvertise(writeBuffer.array());
    }

    /**
     * 渐变
     */
    public void controlRgbGradient(){
        // Same frame as controlRgbOpen with 0x04 as the final byte.
        WriteBuffer writeBuffer=new WriteBuffer(14);
        writeBuffer.writeBytes(getAppID());
        writeBuffer.writeByte(getCommandNumber());
        writeBuffer.writeByte((byte) 1);
        int groupId=getView().getCurControlRoom().getGroupList().get(MainActivity.getSelectGroupIndex()).getControlId();
        int roomId=getView().getCurControlRoom().getId();
        LogUtil.d("groupID->"+groupId);
        LogUtil.d("roomId->"+roomId);

        writeBuffer.writeByte((byte) ((((byte) roomId)<<4)|groupId));

        writeBuffer.writeByte((byte) 0x04);
        writeBuffer.writeByte((byte) 0x04);
        sendAdvertise(writeBuffer.array());
    }

    /**
     * 灯具停止变化
     */
    public void controlRgbStop(){
        // Same frame as controlRgbOpen with 0x10 as the final byte.
        WriteBuffer writeBuffer=new WriteBuffer(14);
        writeBuffer.writeBytes(getAppID());
        writeBuffer.writeByte(getCommandNumber());
        writeBuffer.writeByte((byte) 1);
        int groupId=getView().getCurControlRoom().getGroupList().get(MainActivity.getSelectGroupIndex()).getControlId();
        int roomId=getView().getCurControlRoom().getId();
        LogUtil.d("groupID->"+groupId);
        LogUtil.d("roomId->"+roomId);

        writeBuffer.writeByte((byte) ((((byte) roomId)<<4)|groupId));

        writeBuffer.writeByte((byte) 0x04);
        writeBuffer.writeByte((byte) 0x10);
        sendAdvertise(writeBuffer.array());
    }





    /**
     * 开、关 类命令
     */
    public void controlClose(){
        // Category 1, then 2 and 2. It is the same as controlOpen except for the final byte.
        WriteBuffer writeBuffer=new WriteBuffer(14);
        writeBuffer.writeBytes(getAppID());
        writeBuffer.writeByte(getCommandNumber());
        writeBuffer.writeByte((byte) 1);
        int groupId=getView().getCurControlRoom().getGroupList().get(MainActivity.getSelectGroupIndex()).getControlId();
        int roomId=getView().getCurControlRoom().getId();
        LogUtil.d("groupID->"+groupId);
        LogUtil.d("roomId->"+roomId);

        writeBuffer.writeByte((byte) ((((byte) roomId)<<4)|groupId));

        writeBuffer.writeByte((byte) 2);
        writeBuffer.writeByte((byte) 2);
        sendAdvertise(writeBuffer.array());
    }

    /**
     * 调光
     */
    public void controlBright(int bright){
        // Category 1, then 1, the brightness and 0xff. controlTemp uses the same slots with the
        // two value bytes swapped.
        WriteBuffer writeBuffer=new WriteBuffer(14);
        writeBuffer.writeBytes(getAppID());
        writeBuffer.writeByte(getCommandNumber());
        writeBuffer.writeByte((byte) 1);
        int groupId=getView().getCurControlRoom().getGroupList().get(MainActivity.getSelectGroupIndex()).getControlId();
        int roomId=getView().getCurControlRoom().getId();
        LogUtil.d("groupID->"+groupId);
        LogUtil.d("roomId->"+roomId);

        writeBuffer.writeByte((byte) ((((byte) roomId)<<4)|groupId));

        writeBuffer.writeByte((byte) 1);
        // Only the low 8 bits are kept; 300 goes out as 44.
        writeBuffer.writeByte((byte) bright);
        writeBuffer.writeByte((byte) 0xff);
        sendAdvertise(writeBuffer.array());
    }

    /**
     * 调色
     */
    public void controlRgb(int red,int green,int blue){
        // The seven payload bytes fill the 14-byte buffer exactly: 4 + 1 + 1 + 1 + 7 = 14.
        LogUtil.d("red->"+red);
        LogUtil.d("green->"+green);
        LogUtil.d("blue->"+blue);
        WriteBuffer writeBuffer=new WriteBuffer(14);
        writeBuffer.writeBytes(getAppID());
        writeBuffer.writeByte(getCommandNumber());
        writeBuffer.writeByte((byte) 1);
        int groupId=getView().getCurControlRoom().getGroupList().get(MainActivity.getSelectGroupIndex()).getControlId();
        int roomId=getView().getCurControlRoom().getId();
        LogUtil.d("groupID->"+groupId);
        LogUtil.d("roomId->"+roomId);

        writeBuffer.writeByte((byte) ((((byte) roomId)<<4)|groupId));

        writeBuffer.writeByte((byte) 0x04);
        writeBuffer.writeByte((byte) 0x40);
        writeBuffer.writeByte((byte) 0);
        writeBuffer.writeByte((byte) 0);
        writeBuffer.writeByte((byte) red);
        writeBuffer.writeByte((byte) green);
        writeBuffer.writeByte((byte) blue);

        sendAdvertise(writeBuffer.array());
    }

    /**
     * 调白
     */
    public void controlRgbBright(int bright){
        // Subcommand 0x04 0x20, then 0, the value, and 0. It shares the 0x04 prefix with the
        // colour commands.
        WriteBuffer writeBuffer=new WriteBuffer(14);
        writeBuffer.writeBytes(getAppID());
        writeBuffer.writeByte(getCommandNumber());
        writeBuffer.writeByte((byte) 1);
        int groupId=getView().getCurControlRoom().getGroupList().get(MainActivity.getSelectGroupIndex()).getControlId();
        int roomId=getView().getCurControlRoom().getId();
        LogUtil.d("groupID->"+groupId);
        LogUtil.d("roomId->"+roomId);

        writeBuffer.writeByte((byte) ((((byte) roomId)<<4)|groupId));

        writeBuffer.writeByte((byte) 0x04);
        writeBuffer.writeByte((byte) 0x20);
        writeBuffer.writeByte((byte) 0);
        writeBuffer.writeByte((byte) bright);
        writeBuffer.writeByte((byte) 00);
        sendAdvertise(writeBuffer.array());
    }

    /**
     * 调节色温
     */
    public void controlTemp(int temp){
        // Category 1, then 1, 0xff and the temperature byte. This mirrors controlBright, where the
        // value comes first and 0xff second.
        WriteBuffer writeBuffer=new WriteBuffer(14);
        writeBuffer.writeBytes(getAppID());
        writeBuffer.writeByte(getCommandNumber());
        writeBuffer.writeByte((byte) 1);
        int groupId=getView().getCurControlRoom().getGroupList().get(MainActivity.getSelectGroupIndex()).getControlId();
        int roomId=getView().getCurControlRoom().getId();
        LogUtil.d("groupID->"+groupId);
        LogUtil.d("roomId->"+roomId);

        writeBuffer.writeByte((byte) ((((byte) roomId)<<4)|groupId));

        writeBuffer.writeByte((byte) 1);
        writeBuffer.writeByte((byte) 0xff);
        writeBuffer.writeByte((byte) temp);
        sendAdvertise(writeBuffer.array());
    }

    /**
     * 保存场景
     */
    public void saveScene(int scene){
        // Category 4. The group nibble is forced to 0, so the room/group byte is roomId << 4; room
        // 5 gives 0x50. It is followed by subcommand 1 and the scene byte unchanged.
        WriteBuffer writeBuffer=new WriteBuffer(14);
        writeBuffer.writeBytes(getAppID());
        writeBuffer.writeByte(getCommandNumber());
        writeBuffer.writeByte((byte) 4);

        int groupId=0;
        int roomId=getView().getCurControlRoom().getId();
        LogUtil.d("groupID->"+groupId);
        LogUtil.d("roomId->"+roomId);

        writeBuffer.writeByte((byte) ((((byte) roomId)<<4)|groupId));
        writeBuffer.writeByte((byte)1);
        writeBuffer.writeByte((byte) scene);
        sendAdvertise(writeBuffer.array());
    }

    /**
     * 控制场景
     */
    public void controlScene(int scene){
        // Subcommand 2, and the scene is sent as scene + 1, so index 0 goes out as 1. saveScene
        // sends its argument without this offset.
        WriteBuffer writeBuffer=new WriteBuffer(14);
        writeBuffer.writeBytes(getAppID());
        writeBuffer.writeByte(getCommandNumber());
        writeBuffer.writeByte((byte) 4);

        int groupId=0;
        int roomId=getView().getCurControlRoom().getId();
        LogUtil.d("groupID->"+groupId);
        LogUtil.d("roomId->"+roomId);

        writeBuffer.writeByte((byte) ((((byte) roomId)<<4)|groupId));
        writeBuffer.writeByte((byte)2);
        writeBuffer.writeByte((byte) (scene+1));
        sendAdvertise(writeBuffer.array());
    }

    /**
     * 风扇开关
     */

    public void controlFanSwitch(boolean isOpen){
        WriteBuffer writeBuffer=new WriteBuffer(14);
        writeBuffer.writeBytes(getAppID());
        writeBuffer.writeByte(getCommandNumber());
        writeBuffer.writeByte((byte) 8);
        int groupId=getView().getCurControlRoom().getGroupList().get(MainActivity.getSelectGroupIndex()).getControlId();
        int roomId=getView().getCurControlRoom().getId();
        LogUtil.d("groupID->"+groupId);
        LogUtil.d("roomId->"+roomId);

        writeBuffer.writeByte((byte) ((((byte) roomId)<<4)|groupId));

        writeBuffer.writeByte((byte)1);
        if(isOpen){
            writeBuffer.writeByte((byte) 1);
        }else{
            writeBuffer.writeByte((byte) 2);
        }
        sendAdvertise(writeBuffer.array());
    }

    /**
     *调节风扇等级
     */
    public void controlFanLevel(byte level){
        // Uses the same category 8, subtype 1 layout as the fan switch, so the level byte sits in
        // the slot that carries 1 or 2 there.
        WriteBuffer writeBuffer=new WriteBuffer(14);
        writeBuffer.writeBytes(getAppID());
        writeBuffer.writeByte(getCommandNumber());
        writeBuffer.writeByte((byte) 8);
        int groupId=getView().getCurControlRoom().getGroupList().get(MainActivity.getSelectGroupIndex()).getControlId();
        int roomId=getView().getCurControlRoom().getId();
        LogUtil.d("groupID->"+groupId);
        LogUtil.d("roomId->"+roomId);

        writeBuffer.writeByte((byte) ((((byte) roomId)<<4)|groupId));

        writeBuffer.writeByte((byte)1);
        writeBuffer.writeByte(level);
        sendAdvertise(writeBuffer.array());
    }

    /**
     * 窗帘开、关、停
     */
    public void controlCurtainState(byte curtainState){
        // Category 8, subtype 2, then the state byte exactly as the caller passes it.
        WriteBuffer writeBuffer=new WriteBuffer(14);
        writeBuffer.writeBytes(getAppID());
        writeBuffer.writeByte(getCommandNumber());
        writeBuffer.writeByte((byte) 8);
        int groupId=getView().getCurControlRoom().getGroupList().get(MainActivity.getSelectGroupIndex()).getControlId();
        int roomId=getView().getCurControlRoom().getId();
        LogUtil.d("groupID->"+groupId);
        LogUtil.d("roomId->"+roomId);

        writeBuffer.writeByte((byte) ((((byte) roomId)<<4)|groupId));

        writeBuffer.writeByte((byte)2);
        writeBuffer.writeByte(curtainState);
        sendAdvertise(writeBuffer.array());
    }

    /**
     * 窗帘百分比
     */
    public void controlCurtain (int position){
        // Category 8, subtype 2, then 8 in the state slot, followed by the position byte.
        WriteBuffer writeBuffer=new WriteBuffer(14);
        writeBuffer.writeBytes(getAppID());
        writeBuffer.writeByte(getCommandNumber());
        writeBuffer.writeByte((byte) 8);
        int groupId=getView().getCurControlRoom().getGroupList().get(MainActivity.getSelectGroupIndex()).getControlId();
        int roomId=getView().getCurControlRoom().getId();
        LogUtil.d("groupID->"+groupId);
        LogUtil.d("roomId->"+roomId);

        writeBuffer.writeByte((byte) ((((byte) roomId)<<4)|groupId));

        writeBuffer.writeByte((byte)2);
        writeBuffer.writeByte((byte) 8);
        writeBuffer.writeByte(position);
        sendAdvertise(writeBuffer.array());
    }

    /**
     * 定时开关
     * state 为 4 时不带时间
     */
    public void controlTimer(int state,int minute){
        // Category 32 (0x20), room/group byte, then the state.
        WriteBuffer writeBuffer=new WriteBuffer(14);
        writeBuffer.writeBytes(getAppID());
        writeBuffer.writeByte(getCommandNumber());
        writeBuffer.writeByte((byte) 32);
        int groupId=getView().getCurControlRoom().getGroupList().get(MainActivity.getSelectGroupIndex()).getControlId();
        int roomId=getView().getCurControlRoom().getId();
        LogUtil.d("groupID->"+groupId);
        LogUtil.d("roomId->"+roomId);

        writeBuffer.writeByte((byte) ((((byte) roomId)<<4)|groupId));

        writeBuffer.writeByte((byte)state);
        // State 4 carries no time. Any other state is followed by a 0 byte and then the minutes.
        if (state!=4){
            writeBuffer.writeByte((byte)0);
            writeBuffer.writeByte(minute);
        }
        sendAdvertise(writeBuffer.array());
    }

    /**
     * 定时开关
     */
    public void controlTimerSet(){
        // Uses its own layout: "CX", the room MAC, the channel, 0x77, state, and a two-byte minute
        // count. With a generated six-byte MAC the frame is 13 bytes. Because getControlMac and
        // getControlChannelID may assign and save those values, this call can also save the room.
        int hour = SharedPreferencesUtil.queryIntValue(Constant.CONTROL_TIMER_HOUR);
        int isOpen = SharedPreferencesUtil.queryIntValue(Constant.CONTROL_TIMER_ISOPEN);
        WriteBuffer writeBuffer=new WriteBuffer(14);

        // HEAD
        writeBuffer.writeBytes("CX".getBytes());
        // MAC
        writeBuffer.writeBytes(getControlMac());
        // CHan
        writeBuffer.writeByte((byte) getControlChannelID());
        // Command
        writeBuffer.writeByte((byte) 0x77);
        // State
        writeBuffer.writeByte((byte) (isOpen==0?1:0));
        // Time
        byte[] times=CommonUtil.short2Byte((short) ((hour+1)*60));
        writeBuffer.writeByte(times[0]);
        writeBuffer.writeByte(times[1]);
        sendAdvertise(writeBuffer.array());
    }

    /**
     * 定时开关
     * @param isControl 为 false 时时间写 0
     */
    public void controlTimerSet(boolean isControl){
        // Same frame as controlTimerSet(); only the time field depends on isControl.
        int hour = SharedPreferencesUtil.queryIntValue(Constant.CONTROL_TIMER_HOUR);
        int isOpen = SharedPreferencesUtil.queryIntValue(Constant.CONTROL_TIMER_ISOPEN);
        WriteBuffer writeBuffer=new WriteBuffer(14);

        // HEAD
        writeBuffer.writeBytes("CX".getBytes());
        // MAC
        writeBuffer.writeBytes(getControlMac());
        // CHan
        writeBuffer.writeByte((byte) getControlChannelID());
        // Command
        writeBuffer.writeByte((byte) 0x77);
        // State
        writeBuffer.writeByte((byte) (isOpen==0?1:0));
        // Time
        byte[] times = CommonUtil.short2Byte((short) ((hour + 1) * 60));
        // When isControl is false the minutes are replaced by two zero bytes; state, MAC and
        // channel are still sent.
        if (isControl){

            writeBuffer.writeByte(times[0]);
            writeBuffer.writeByte(times[1]);
        }else {

            writeBuffer.writeByte((byte) 0);
            writeBuffer.writeByte((byte) 0);
        }

        sendAdvertise(writeBuffer.array());
    }

    /**
     * 锁门
     */
    public void lock(){
        // Category 2, then 0x20 and 1. unlock differs only in its last byte, 2.
        WriteBuffer writeBuffer=new WriteBuffer(14);
        writeBuffer.writeBytes(getAppID());
        writeBuffer.writeByte(getCommandNumber());
        writeBuffer.writeByte((byte) 2);
        int groupId=getView().getCurControlRoom().getGroupList().get(MainActivity.getSelectGroupIndex()).getControlId();
        int roomId=getView().getCurControlRoom().getId();
        LogUtil.d("groupID->"+groupId);
        LogUtil.d("roomId->"+roomId);

        writeBuffer.writeByte((byte) ((((byte) roomId)<<4)|groupId));
        writeBuffer.writeByte((byte)0x20);
        writeBuffer.writeByte((byte) 1);
        sendAdvertise(writeBuffer.array());
    }

    /**
     * 开门
     */
    public void unlock(){
        // Identical to lock except that the final byte is 2.
        WriteBuffer writeBuffer=new WriteBuffer(14);
        writeBuffer.writeBytes(getAppID());
        writeBuffer.writeByte(getCommandNumber());
        writeBuffer.writeByte((byte) 2);
        int groupId=getView().getCurControlRoom().getGroupList().get(MainActivity.getSelectGroupIndex()).getControlId();
        int roomId=getView().getCurControlRoom().getId();
        LogUtil.d("groupID->"+groupId);
        LogUtil.d("roomId->"+roomId);

        writeBuffer.writeByte((byte) ((((byte) roomId)<<4)|groupId));
        writeBuffer.writeByte((byte)0x20);
        writeBuffer.writeByte((byte) 2);
        sendAdvertise(writeBuffer.array());
    }

    /**
     * 允许锁配对
     */
    public void allowPair(){
        // Category 0x20 with the single payload byte 0x08 after the room/group byte.
        WriteBuffer writeBuffer=new WriteBuffer(14);
        writeBuffer.writeBytes(getAppID());
        writeBuffer.writeByte(getCommandNumber());
        writeBuffer.writeByte((byte) 0x20);
        int groupId=getView().getCurControlRoom().getGroupList().get(MainActivity.getSelectGroupIndex()).getControlId();
        int roomId=getView().getCurControlRoom().getId();
        LogUtil.d("groupID->"+groupId);
        LogUtil.d("roomId->"+roomId);

        writeBuffer.writeByte((byte) ((((byte) roomId)<<4)|groupId));
        writeBuffer.writeByte((byte)0x08);

        sendAdvertise(writeBuffer.array());
    }

    /**
     * 搜索设备
     */
    public void searchDev(){
        LogUtil.d("searchDev");
        // The first getCommandNumber result is discarded, so the counter moves by two per frame;
        // from 4, the frame carries 6. The room/group byte is 0, followed by 0x40 and 1.
        WriteBuffer writeBuffer=new WriteBuffer(14);
        writeBuffer.writeBytes(getAppID());
        getCommandNumber();
        writeBuffer.writeByte(getCommandNumber());
        writeBuffer.writeByte((byte) 2);
        writeBuffer.writeByte((byte) 0);
        writeBuffer.writeByte((byte) 0x40);
        writeBuffer.writeByte((byte)1);
        sendAdvertise(writeBuffer.array());
    }

    /**
     * 增加设备
     */
    public void addDev (Dev dev){
        // Same header as searchDev with subcommand 4. Nine bytes precede the device MAC, which
        // leaves five bytes of the 14-byte buffer for it.
        WriteBuffer writeBuffer=new WriteBuffer(14);
        writeBuffer.writeBytes(getAppID());
        getCommandNumber();
        writeBuffer.writeByte(getCommandNumber());
        writeBuffer.writeByte((byte) 2);
        writeBuffer.writeByte((byte) 0);
        writeBuffer.writeByte((byte) 0x40);
        writeBuffer.writeByte((byte)4);
        writeBuffer.writeBytes(dev.getMac());
        sendAdvertise(writeBuffer.array());
    }

    /**
     * 分配房间和组
     */
    public void selectRoom (Dev dev,Room curControlRoom,int groupIndex){
        // Subcommand 8 followed by the device MAC, then a room/group byte. That byte is taken from
        // the room and group index passed in, not from the view's current selection. The MAC and
        // this trailing byte share the last five bytes of the buffer.
        WriteBuffer writeBuffer=new WriteBuffer(14);
        writeBuffer.writeBytes(getAppID());
        getCommandNumber();
        writeBuffer.writeByte(getCommandNumber());
        writeBuffer.writeByte((byte) 2);
        writeBuffer.writeByte((byte) 0);
        writeBuffer.writeByte((byte) 0x40);
        writeBuffer.writeByte((byte)8);
        writeBuffer.writeBytes(dev.getMac());
        int groupId=curControlRoom.getGroupList().get(groupIndex).getControlId();
        int roomId=curControlRoom.getId();
        LogUtil.d("groupID->"+groupId);
        LogUtil.d("roomId->"+roomId);

        writeBuffer.writeByte((byte) ((((byte) roomId)<<4)|groupId));
        sendAdvertise(writeBuffer.array());
    }

    // 停止蓝牙广播
    private Handler mHandler=new Handler(){
        // Created without a Looper, so it handles messages on the looper of the thread that
        // constructs the presenter. Every message stops advertising, whatever its what value.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LogUtil.d("stop");
            stopToSend();
        }
    };

    /**
     * 停止发送广播
     */
    public void stopToSend() {
        // Does nothing before initBLE has produced an advertiser.
        LogUtil.d("stopToSend");
        if(mBluetoothLeAdvertiser != null){
            mBluetoothLeAdvertiser.stopAdvertising(advertiseCallback);
        }
    }

    /**
     * Counter behind the one-byte sequence number in most frames. It is kept per presenter
     * instance and is never persisted.
     */
    private int commandNumber=0;
    public byte getCommandNumber(){
        // Yields 1..255 and then wraps to 1, so 0 is never returned. 255 is returned as the byte
        // -1 (0xFF).
        commandNumber++;
        if(commandNumber>0xff){
            commandNumber=1;
        }
        return ((byte) commandNumber);
    }

    public int getManID(){
        // Always 4352 here, because getManIDBytes is fixed.
        return bytesToInt(getManIDBytes());
    }



    public static int bytesToInt(byte[] bytes) {
        int addr = 0;
        // Digits are weighted by powers of 255, and the bytes are signed. For 0x11 0x11: 17 + 17 ×
        // 255 = 4352. A byte of 0x80 or above adds a negative amount.
        for (int i = bytes.length-1; i>=0; i--) {
            addr = (int) (addr + bytes[i] * Math.pow(255, (bytes.length-i-1)));
        }
        return addr;
    }

    /**
     * Converts an byte array to an short.
     * @param b byte array in little-endian (or big-endian - see 'bigEndian' parameter).
     * @param bigEndian If true, byte array is assumed to be in big-endian, otherwise it should be on little-endian (default).
     * @return The short value.
     */
    public short getShort(byte[] b, boolean bigEndian) {
        // Accepts zero to two bytes; an empty array returns 0.
        if (b == null) {
            throw new IllegalArgumentException("byte array is null!");
        }
        if (b.length > 2) {
            throw new IllegalArgumentException("byte array size > 2 !");
        }
        int result = 0;
        // With bigEndian set, b[0] is the high byte; otherwise b[1] is. For 0x12 0x34 this gives
        // 0x1234 or 0x3412.
        if (bigEndian) {
            for (int i = 0; i < b.length; i++) {
                result <<= 8;
                result |= (b[i] & 0xFF);
            }
        } else {
            for (int i = b.length - 1; i >= 0; i--) {
                result <<= 8;
                result |= (b[i] & 0xFF);
            }
        }
        return (short)result;
    }

    /**
     * 获取app id
     */
    public static byte[] getAppID(){
        // The app id is the persisted second timestamp as four big-endian bytes.
        return intToBytes(getSecondTimestamp(new Date()));
    }

    public static int getSecondTimestamp(Date date){

        // A stored value wins, but 0 counts as not stored, so a zero result is computed again on
        // the next call.
        if(SharedPreferencesUtil.queryIntValue("appID_timestamp")!=0){
            return SharedPreferencesUtil.queryIntValue("appID_timestamp");
        }
        if (null == date) {
            return 0;
        }
        // Dropping the last three digits of the millisecond string divides by 1000; 1234567 ms
        // becomes 1234 s. The result is saved, so later calls return the same id.
        String timestamp = String.valueOf(date.getTime());
        int length = timestamp.length();
        if (length > 3) {
            int seconds=Integer.valueOf(timestamp.substring(0,length-3));
            SharedPreferencesUtil.keepShared("appID_timestamp",seconds);
            return seconds;
        } else {
            return 0;
        }

    }

    public static byte[] intToBytes( int value )
    {
        byte[] src = new byte[4];
        // Big-endian: 0x12345678 becomes 12 34 56 78. The log labels it as the app id whatever the
        // caller is.
        src[0] = (byte) ((value>>24)&0xFF);
        src[1] = (byte) ((value>>16)&0xFF);

        src[2] = (byte) ((value>>8)&0xFF);
        src[3] = (byte) (value & 0xFF);
        LogUtil.d("app id->" + CommonUtil.bytesToHexString(src));
        return src;
    }

    /**
     * 取厂商id
     */
    public static byte[] getManIDBytes(){
        // A fresh two-byte array on each call, so callers cannot alter the constant.
        byte[] b={0x11,0x11};
        LogUtil.d("man id->" + CommonUtil.bytesToHexString(b));
        return b;
    }

    public static byte[] intToBytes2( int value )
    {
        byte[] src = new byte[2];
        // Keeps only the top two bytes; 0x11110000 gives 11 11, and the lower 16 bits are ignored.
        src[0] = (byte) ((value>>24)&0xFF);
        src[1] = (byte) ((value>>16)&0xFF);
        LogUtil.d("man id->" + CommonUtil.bytesToHexString(src));
        return src;
    }

    public static byte[] getCRC(byte[] bytes) {
        // sendAdvertise uses CRC16Utils, not this method. The register starts at 0, so an empty
        // array gives 00 00.
        int CRC = 0x00;          //16位crc寄存器
        // CRC运算部分代码，按位从低到高处理
        for (int index = 0; index < bytes.length; index++) {
            byte b = bytes[index];
            for (int i = 0; i < 8; i++) {
                // Bits are taken low first. When the data bit XOR the register's low bit is 1, the
                // register is XORed with 0x810, shifted right, and given its top bit; otherwise it
                // is only shifted.
                if (((b ^ CRC) & 1) != 0) {
                    CRC = (CRC ^ 0x810) >> 1 | 0x8000;
                } else {
                    CRC >>= 1;
                }
                b >>= 1;
            }
        }
        // High byte first, the opposite order of crcIntToBytes.
        return new byte[]{(byte) (CRC>>8&0xff),(byte) (CRC&0xff)};
    }

    public static byte[] crcIntToBytes(int num) {
        byte[] src = new byte[2];
        // Low byte first; 0xABCD becomes CD AB, and any bits above 16 are dropped.
        src[1] = (byte) ((num>>8)&0xFF);
        src[0] = (byte) (num & 0xFF);
        return src;
    }
}
