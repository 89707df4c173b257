/*
 * Stores the add screen's view, passed in at construction, and has no other behaviour.
 */
package cn.fentevel.ble_boardcast_light.modules.add.presenter;

import cn.fentevel.ble_boardcast_light.modules.add.contract.AddActivityContract;

public class AddActivityPresenter {

    private final AddActivityContract.View view;

    public AddActivityPresenter(AddActivityContract.View view) {
        this.view = view;
    }
}
