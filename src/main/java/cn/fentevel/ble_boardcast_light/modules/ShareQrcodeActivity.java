/*
 * Builds a JSON snapshot of every room, with its six scene names and its groups, and uploads it
 * through HttpManage.shareKey. The value the server returns is drawn as a QR code image. onCreate
 * sets up the toolbar, shows a loading indicator and passes the result of generateData to the
 * request. The callback clears the indicator, then either calls setQrcodeImageView or shows a
 * failure toast. The three view fields are filled by ShareQrcodeActivity_ViewBinding and must be
 * bound before initView uses them.
 */
package cn.fentevel.ble_boardcast_light.modules;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.fentevel.ble_boardcast_light.R;
import cn.fentevel.ble_boardcast_light.base.activity.AbsBaseActivity;
import cn.fentevel.ble_boardcast_light.common.http.request.BaseRestfulResult;
import cn.fentevel.ble_boardcast_light.common.http.request.HttpManage;
import cn.fentevel.ble_boardcast_light.common.manage.RoomManager;
import cn.fentevel.ble_boardcast_light.common.model.CloudData;
import cn.fentevel.ble_boardcast_light.common.model.CloudGroup;
import cn.fentevel.ble_boardcast_light.common.model.CloudRoom;
import cn.fentevel.ble_boardcast_light.common.model.CloudScene;
import cn.fentevel.ble_boardcast_light.common.model.Group;
import cn.fentevel.ble_boardcast_light.common.model.Room;
import cn.fentevel.ble_boardcast_light.common.utils.LogUtil;
import cn.fentevel.ble_boardcast_light.common.utils.SharedPreferencesUtil;

import com.google.gson.Gson;
import com.zxing.qrcode.produce.GenerateQrCodeHelp;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * Screen that shares the current room setup as a QR code; it implements the contract's View, so
 * the presenter made in createPresenter can call setQrcodeImageView.
 */
public class ShareQrcodeActivity extends AbsBaseActivity<ShareQrcodeActivityPresenter> implements ShareQrcodeActivityContract.View {

    @BindView(R.id.iv_share_qrcode)
    ImageView ivShareQrcode;
    @BindView(R.id.top_toolbar)
    Toolbar topToolbar;
    @BindView(R.id.top_title)
    TextView tvTitle;

    private void initView() {
        // setSupportActionBar must come first, because getSupportActionBar on the last line of
        // this method reads the toolbar installed here.
        setSupportActionBar(topToolbar);
        tvTitle.setTextColor(getResources().getColor(R.color.color_ffffff));
        tvTitle.setText(getString(R.string.qrcode));
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.back_ic);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // The loading indicator stays up until one of the callback branches calls dismissLoading.
        showLoading();
        HttpManage.getInstance().shareKey(generateData(), new HttpManage.ResultCallback<String>() {
            @Override
            public void onError(Header[] headers, HttpManage.Error error) {
                dismissLoading();
                showToast("二维码生成失败");
            }

            @Override
            public void onSuccess(int statusCode, String responseString) {
                // The reply is parsed as BaseRestfulResult; code 0 means the share succeeded, and
                // tip carries the value to encode.
                BaseRestfulResult result = new Gson().fromJson(responseString, BaseRestfulResult.class);
                // Dismissed before the code check, so the indicator clears on both a successful
                // reply and a non-zero code.
                dismissLoading();
                if (result.getCode() == 0) {
                    // The QR content is the fixed prefix followed by the returned tip; a tip of
                    // abc12 encodes TZSourceId:abc12.
                    setQrcodeImageView("TZSourceId:" + result.getTip());
                } else {
                    showToast("二维码生成失败");
                }
            }
        });
    }

    @Override
    protected boolean isDarkMode() {
        return false;
    }

    @Override
    protected ShareQrcodeActivityPresenter createPresenter() {
        return new ShareQrcodeActivityPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_qrcode;
    }

    @Override
    public void setQrcodeImageView(String content) {
        LogUtil.d(content);
        // Renders the content into a 350 by 350 pixel bitmap and shows it; the same string is
        // logged first.
        ivShareQrcode.setImageBitmap(GenerateQrCodeHelp.getInstance().generateQRImage(content, 350, 350));
    }

    /**
     * Serializes the room list from RoomManager into the JSON body sent to shareKey. Each Room
     * becomes a CloudRoom with its name, edit flag, id and selection state copied, plus six scenes
     * and its groups. An empty room list yields a CloudData whose room list is empty.
     */
    public String generateData() {

        CloudData cloudData = new CloudData();
        // The app id is stored as an int under appID_timestamp and sent as its decimal string.
        cloudData.setAppID(SharedPreferencesUtil.queryIntValue("appID_timestamp") + "");
        List<Room> roomList = RoomManager.getInstance().getInfoList();
        List<CloudRoom> cloudRoomList = new ArrayList<>();
        for (int i = 0; i < roomList.size(); i++) {
            Room room = roomList.get(i);
            CloudRoom cloudRoom = new CloudRoom();
            cloudRoom.setName(room.getName());
            cloudRoom.setCanEdit(room.isCanEdit());
            cloudRoom.setId(room.getId());
            cloudRoom.setSelect(room.isSelect());
            // Scene ids are fixed at 1 through 6. Each name is read from preferences under
            // sceneN_name plus the room id and falls back to the default string resource, so for
            // room id 3 the first key is scene1_name3.
            List<CloudScene> sceneList = new ArrayList<>();
            CloudScene cloudScene = new CloudScene();
            cloudScene.setId(1);
            cloudScene.setName(SharedPreferencesUtil.queryValue("scene1_name" + room.getId(), getString(R.string.scene1)));
            sceneList.add(cloudScene);
            cloudScene = new CloudScene();
            cloudScene.setId(2);
            cloudScene.setName(SharedPreferencesUtil.queryValue("scene2_name" + room.getId(), getString(R.string.scene2)));
            sceneList.add(cloudScene);
            cloudScene = new CloudScene();
            cloudScene.setId(3);
            cloudScene.setName(SharedPreferencesUtil.queryValue("scene3_name" + room.getId(), getString(R.string.scene3)));
            sceneList.add(cloudScene);
            cloudScene = new CloudScene();
            cloudScene.setId(4);
            cloudScene.setName(SharedPreferencesUtil.queryValue("scene4_name" + room.getId(), getString(R.string.scene4)));
            sceneList.add(cloudScene);
            cloudScene = new CloudScene();
            cloudScene.setId(5);
            cloudScene.setName(SharedPreferencesUtil.queryValue("scene5_name" + room.getId(), getString(R.string.scene5)));
            sceneList.add(cloudScene);
            cloudScene = new CloudScene();
            cloudScene.setId(6);
            cloudScene.setName(SharedPreferencesUtil.queryValue("scene6_name" + room.getId(), getString(R.string.scene6)));
            sceneList.add(cloudScene);
            cloudRoom.setScenes(sceneList);
            List<CloudGroup> groupList = new ArrayList<>();
            for (int j = 0; j < room.getGroupList().size(); j++) {
                Group group = room.getGroupList().get(j);
                CloudGroup cloudGroup = new CloudGroup();
                // The group's control id, not its list position, becomes the cloud group id, and
                // roomID ties the group back to the enclosing room.
                cloudGroup.setId(group.getControlId());
                cloudGroup.setName(group.getName());
                cloudGroup.setRoomID(cloudRoom.getId());
                cloudGroup.setCanEdit(group.isCanEdit());
                groupList.add(cloudGroup);
            }
            cloudRoom.setGroupList(groupList);
            cloudRoomList.add(cloudRoom);
        }
        cloudData.setRoomList(cloudRoomList);
        // Gson serializes the whole tree in one call; the same JSON is logged before it is
        // returned.
        String json = new Gson().toJson(cloudData);
        LogUtil.d(json);
        return json;
    }
}
