/*
 * Turns taps on the mine tab's entries into actions: four entries open other screens, and three
 * post an event on the default EventBus. MineFragment_ViewBinding wires each entry to onClick,
 * which switches on the tapped view's id. The fragment has no presenter.
 */
package cn.fentevel.ble_boardcast_light.modules.mine.fragment;

import android.content.Intent;
import android.view.View;

import org.greenrobot.eventbus.EventBus;

import butterknife.OnClick;

import cn.fentevel.ble_boardcast_light.R;
import cn.fentevel.ble_boardcast_light.base.fragment.AbsBaseFragment;
import cn.fentevel.ble_boardcast_light.modules.ShareQrcodeActivity;
import cn.fentevel.ble_boardcast_light.modules.WebViewActivity;
import cn.fentevel.ble_boardcast_light.modules.login.activity.LoginActivity;
import cn.fentevel.ble_boardcast_light.modules.main.ClearCodeEvent;
import cn.fentevel.ble_boardcast_light.modules.main.LockEvent;
import cn.fentevel.ble_boardcast_light.modules.main.UnlockEvent;
import cn.fentevel.ble_boardcast_light.modules.room.activity.RoomMangeActivity;

/**
 * The mine tab: rooms, sharing, help, login, and the clear code / lock / unlock commands, which
 * the control tab sends.
 */
public class MineFragment extends AbsBaseFragment<Object> {

    /**
     * Takes no arguments, so the fragment is built the same way each time.
     */
    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    protected int initLayoutID() {
        return R.layout.fragment_mine;
    }

    @Override
    protected Object createPresenter() {
        // Returning null leaves the inherited presenter field null; nothing in this class reads
        // it.
        return null;
    }

    /**
     * MineFragment_ViewBinding calls this method, so it must not be private.
     */
    @OnClick({R.id.ly_room_manage, R.id.ly_share, R.id.ly_help, R.id.ly_login, R.id.ly_clear_code, R.id.ly_lock, R.id.ly_unlock})
    void onClick(View v) {
        // An id outside the listed cases does nothing.
        switch (v.getId()) {
            case R.id.ly_room_manage:
                startActivity(new Intent(getContext(), RoomMangeActivity.class));
                break;
            case R.id.ly_share:
                startActivity(new Intent(getContext(), ShareQrcodeActivity.class));
                break;
            case R.id.ly_help:
                WebViewActivity.open(getContext(), "help.html");
                break;
            case R.id.ly_login:
                startActivity(new Intent(getContext(), LoginActivity.class));
                break;
            // These events are not sticky, so only subscribers registered at the moment of the tap
            // receive them. With no subscriber, the tap has no effect.
            case R.id.ly_clear_code:
                EventBus.getDefault().post(new ClearCodeEvent());
                break;
            case R.id.ly_lock:
                EventBus.getDefault().post(new LockEvent());
                break;
            case R.id.ly_unlock:
                EventBus.getDefault().post(new UnlockEvent());
                break;
        }
    }
}
