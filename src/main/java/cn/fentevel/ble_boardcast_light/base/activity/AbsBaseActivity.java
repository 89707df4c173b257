/*
 * Gives every screen the same creation order: layout, then view binding, then presenter. It also
 * provides shared toast, loading-dialog and back-arrow handling.
 */
package cn.fentevel.ble_boardcast_light.base.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.Toast;

import butterknife.ButterKnife;

/**
 * Base of every screen: sets the layout, binds its views and creates its presenter.
 */
public abstract class AbsBaseActivity<P> extends AppCompatActivity {

    protected P presenter;
    private ProgressDialog progressDialog;

    protected abstract boolean isDarkMode();

    protected abstract int getLayoutId();

    protected abstract P createPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views must be in place before ButterKnife binds them. The presenter comes last, so
        // createPresenter can already use the bound fields.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        presenter = createPresenter();
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showLoading() {
        // The dialog is made on first use and reused after that, so repeated calls show the same
        // one.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.show();
    }

    public void dismissLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow closes the screen; any other item goes to the default handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
