/*
 * Connects a ControlFragment to the views of its inflated layout and later disconnects it. The
 * constructor looks up each view by id in the source view and stores it in a field of the
 * fragment. For 31 of those views it also installs a click listener, and every one of those
 * listeners calls target.selectTab with the view that was clicked. The binding keeps its own
 * reference to each clickable view so that unbind can remove the listeners. unbind also nulls
 * every field it filled and may run only once per binding.
 */
package cn.fentevel.ble_boardcast_light.modules.control.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fentevel.ble_boardcast_light.R;

import com.skydoves.colorpickerview.ColorPickerView;

/**
 * Implements Unbinder so the owning fragment can keep this object and call unbind when its views
 * go away. One instance serves one target and one layout.
 */
public class ControlFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind runs. unbind sets it to null, and a second unbind call uses
   * that null to detect that the bindings were already cleared.
   */
  private ControlFragment target;

  /**
   * Each ClickView field holds a clickable view that this binding gave a listener. These
   * references are separate from the fragment's own fields. unbind nulls the fragment's fields
   * first and then still needs these to detach the listeners. They also stay correct if the
   * fragment later reassigns its own field.
   */
  private View tvLightClickView;
  private View tvColorClickView;
  private View tvFanClickView;
  private View tvCurtainClickView;
  private View tvTimerClickView;
  private View tvOpenClickView;
  private View tvCloseClickView;
  private View tvChangeClickView;
  private View tvNightLightClickView;
  private View tvRgbOpenClickView;
  private View tvRgbCloseClickView;
  private View tvFanOnClickView;
  private View tvFanOffClickView;
  private View tvFanLowClickView;
  private View tvFanMediumClickView;
  private View tvFanHighClickView;
  private View tvCurtainOpenClickView;
  private View tvCurtainPauseClickView;
  private View tvCurtainCloseClickView;
  private View tvTimer1ClickView;
  private View tvTimer2ClickView;
  private View tvTimer3ClickView;
  private View tvTimer4ClickView;
  private View tvTimerCancelClickView;
  private View tvTimerTurnOnClickView;
  private View tvTimerTurnOffClickView;
  private View tvRgbGradientClickView;
  private View tvRgbStopClickView;
  private View pairCodeClickView;
  private View allowClickView;
  private View searchClickView;

  /**
   * Every lookup is required: Utils.findRequired* throws if the id is absent from source, and
   * castView throws if the view has a different class. A failure partway leaves earlier fields
   * assigned and earlier listeners attached. Lookups run in the order written, so a layout
   * missing, for example, tv_fan leaves tvLight and tvColor already wired.
   */
  public ControlFragment_ViewBinding(final ControlFragment target, View source) {
    // The target is stored before any lookup. If a lookup then throws, this binding still refers
    // to the fragment.
    this.target = target;

    // One local variable is reused for each clickable view in turn. The anonymous listeners do not
    // capture it; they receive the clicked view as a parameter instead.
    View view;
    // The quoted text names the field and appears only in the exception message when the id is
    // missing or the view has the wrong type. The four SeekBars get no listener here.
    target.lightSeekbar = Utils.findRequiredViewAsType(source, R.id.light_seekbar, "field 'lightSeekbar'", SeekBar.class);
    target.tempSeekbar = Utils.findRequiredViewAsType(source, R.id.temp_seekbar, "field 'tempSeekbar'", SeekBar.class);
    target.rgbBrightSeekbar = Utils.findRequiredViewAsType(source, R.id.rgb_bright_seekbar, "field 'rgbBrightSeekbar'", SeekBar.class);
    target.curtainSeekbar = Utils.findRequiredViewAsType(source, R.id.cutain_seekbar, "field 'curtainSeekbar'", SeekBar.class);
    // This describes both the field and the click method because the single view is stored in a
    // field and also wired to selectTab. It is looked up untyped first so the same instance can be
    // cast for the field and kept raw for the listener.
    view = Utils.findRequiredView(source, R.id.tv_light, "field 'tvLight' and method 'selectTab'");
    // The cast checks that tv_light is a TextView. A layout that uses a different view type for
    // this id fails here with an exception instead of later with a ClassCastException.
    target.tvLight = Utils.castView(view, R.id.tv_light, "field 'tvLight'", TextView.class);
    // Stored so unbind can clear this view's listener without reading target.tvLight, which unbind
    // sets to null earlier.
    tvLightClickView = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances and re-enables it
    // with a post to the main thread. After a click is accepted, any other click on any of these
    // views is dropped until that post runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // target is the final constructor parameter, not the field, so the listener keeps calling
        // the fragment even after unbind has nulled this.target. Only the later
        // setOnClickListener(null) stops these calls.
        target.selectTab(clickedView);
      }
    });
    // The five tab headers tv_light through tv_timer all go to the same selectTab call. The only
    // thing that tells the calls apart is the clickedView argument.
    view = Utils.findRequiredView(source, R.id.tv_color, "field 'tvColor' and method 'selectTab'");
    target.tvColor = Utils.castView(view, R.id.tv_color, "field 'tvColor'", TextView.class);
    tvColorClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.selectTab(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fan, "field 'tvFan' and method 'selectTab'");
    target.tvFan = Utils.castView(view, R.id.tv_fan, "field 'tvFan'", TextView.class);
    tvFanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.selectTab(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_curtain, "field 'tvCurtain' and method 'selectTab'");
    target.tvCurtain = Utils.castView(view, R.id.tv_curtain, "field 'tvCurtain'", TextView.class);
    tvCurtainClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.selectTab(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_timer, "field 'tvTimer' and method 'selectTab'");
    target.tvTimer = Utils.castView(view, R.id.tv_timer, "field 'tvTimer'", TextView.class);
    tvTimerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.selectTab(clickedView);
      }
    });
    // These five content containers are bound as plain View with no type check and no listener.
    // Any view class in the layout is accepted for these ids.
    target.lightContentView = Utils.findRequiredView(source, R.id.rl_light, "field 'lightContentView'");
    target.colorContentView = Utils.findRequiredView(source, R.id.rl_color, "field 'colorContentView'");
    target.fanContentView = Utils.findRequiredView(source, R.id.rl_fan, "field 'fanContentView'");
    target.curtainContentView = Utils.findRequiredView(source, R.id.rl_curtain, "field 'curtainContentView'");
    target.timerContentView = Utils.findRequiredView(source, R.id.rl_timer, "field 'timerContentView'");
    // The three text labels are display-only here. They get a type check but no click handling.
    target.tvColorBright = Utils.findRequiredViewAsType(source, R.id.tv_color_bright, "field 'tvColorBright'", TextView.class);
    target.tvBright = Utils.findRequiredViewAsType(source, R.id.tv_bright, "field 'tvBright'", TextView.class);
    target.tvTemp = Utils.findRequiredViewAsType(source, R.id.tv_temp, "field 'tvTemp'", TextView.class);
    // Open, close, change, night-light and the two RGB buttons use the same wiring pattern as the
    // tabs. Each is routed to selectTab rather than to a method of its own.
    view = Utils.findRequiredView(source, R.id.tv_open, "field 'tvOpen' and method 'selectTab'");
    target.tvOpen = Utils.castView(view, R.id.tv_open, "field 'tvOpen'", TextView.class);
    tvOpenClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.selectTab(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'tvClose' and method 'selectTab'");
    target.tvClose = Utils.castView(view, R.id.tv_close, "field 'tvClose'", TextView.class);
    tvCloseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.selectTab(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change, "field 'tvChange' and method 'selectTab'");
    target.tvChange = Utils.castView(view, R.id.tv_change, "field 'tvChange'", TextView.class);
    tvChangeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.selectTab(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_night_light, "field 'tvNightLight' and method 'selectTab'");
    target.tvNightLight = Utils.castView(view, R.id.tv_night_light, "field 'tvNightLight'", TextView.class);
    tvNightLightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.selectTab(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rgb_open, "field 'tvRgbOpen' and method 'selectTab'");
    target.tvRgbOpen = Utils.castView(view, R.id.tv_rgb_open, "field 'tvRgbOpen'", TextView.class);
    tvRgbOpenClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.selectTab(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rgb_close, "field 'tvRgbClose' and method 'selectTab'");
    target.tvRgbClose = Utils.castView(view, R.id.tv_rgb_close, "field 'tvRgbClose'", TextView.class);
    tvRgbCloseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.selectTab(clickedView);
      }
    });
    // The ColorPickerView comes from a third-party library and gets only a type check here. Any
    // colour listener it needs is not attached by this binding.
    target.colorPickerView = Utils.findRequiredViewAsType(source, R.id.colorPickerView, "field 'colorPickerView'", ColorPickerView.class);
    // The five fan buttons, from on and off through the low, medium and high speeds, each pass
    // their own view to selectTab.
    view = Utils.findRequiredView(source, R.id.tv_fan_on, "field 'tvFanOn' and method 'selectTab'");
    target.tvFanOn = Utils.castView(view, R.id.tv_fan_on, "field 'tvFanOn'", TextView.class);
    tvFanOnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.selectTab(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fan_off, "field 'tvFanOff' and method 'selectTab'");
    target.tvFanOff = Utils.castView(view, R.id.tv_fan_off, "field 'tvFanOff'", TextView.class);
    tvFanOffClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.selectTab(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fan_low, "field 'tvFanLow' and method 'selectTab'");
    target.tvFanLow = Utils.castView(view, R.id.tv_fan_low, "field 'tvFanLow'", TextView.class);
    tvFanLowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.selectTab(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fan_medium, "field 'tvFanMedium' and method 'selectTab'");
    target.tvFanMedium = Utils.castView(view, R.id.tv_fan_medium, "field 'tvFanMedium'", TextView.class);
    tvFanMediumClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.selectTab(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fan_high, "field 'tvFanHigh' and method 'selectTab'");
    target.tvFanHigh = Utils.castView(view, R.id.tv_fan_high, "field 'tvFanHigh'", TextView.class);
    tvFanHighClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.selectTab(clickedView);
      }
    });
    // The curtain open, pause and close buttons are wired like the fan buttons. The curtainSeekbar
    // and ivCurtain for the same panel are bound without listeners.
    view = Utils.findRequiredView(source, R.id.tv_curtain_open, "field 'tvCurtainOpen' and method 'selectTab'");
    target.tvCurtainOpen = Utils.castView(view, R.id.tv_curtain_open, "field 'tvCurtainOpen'", TextView.class);
    tvCurtainOpenClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.selectTab(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_curtain_pause, "field 'tvCurtainPause' and method 'selectTab'");
    target.tvCurtainPause = Utils.castView(view, R.id.tv_curtain_pause, "field 'tvCurtainPause'", TextView.class);
    tvCurtainPauseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.selectTab(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_curtain_close, "field 'tvCurtainClose' and method 'selectTab'");
    target.tvCurtainClose = Utils.castView(view, R.id.tv_curtain_close, "field 'tvCurtainClose'", TextView.class);
    tvCurtainCloseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.selectTab(clickedView);
      }
    });
    // The four numbered timer buttons follow, then cancel, turn-on and turn-off. All seven report
    // through selectTab, like the other buttons.
    view = Utils.findRequiredView(source, R.id.tv_timer1, "field 'tvTimer1' and method 'selectTab'");
    target.tvTimer1 = Utils.castView(view, R.id.tv_timer1, "field 'tvTimer1'", TextView.class);
    tvTimer1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.selectTab(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_timer2, "field 'tvTimer2' and method 'selectTab'");
    target.tvTimer2 = Utils.castView(view, R.id.tv_timer2, "field 'tvTimer2'", TextView.class);
    tvTimer2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.selectTab(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_timer3, "field 'tvTimer3' and method 'selectTab'");
    target.tvTimer3 = Utils.castView(view, R.id.tv_timer3, "field 'tvTimer3'", TextView.class);
    tvTimer3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.selectTab(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_timer4, "field 'tvTimer4' and method 'selectTab'");
    target.tvTimer4 = Utils.castView(view, R.id.tv_timer4, "field 'tvTimer4'", TextView.class);
    tvTimer4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.selectTab(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_timer_cancel, "field 'tvTimerCancel' and method 'selectTab'");
    target.tvTimerCancel = Utils.castView(view, R.id.tv_timer_cancel, "field 'tvTimerCancel'", TextView.class);
    tvTimerCancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.selectTab(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_timer_turn_on, "field 'tvTimerTurnOn' and method 'selectTab'");
    target.tvTimerTurnOn = Utils.castView(view, R.id.tv_timer_turn_on, "field 'tvTimerTurnOn'", TextView.class);
    tvTimerTurnOnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.selectTab(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_timer_turn_off, "field 'tvTimerTurnOff' and method 'selectTab'");
    target.tvTimerTurnOff = Utils.castView(view, R.id.tv_timer_turn_off, "field 'tvTimerTurnOff'", TextView.class);
    tvTimerTurnOffClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.selectTab(clickedView);
      }
    });
    // The gradient and stop buttons belong with the RGB controls bound earlier. They are wired
    // last among the TextViews.
    view = Utils.findRequiredView(source, R.id.tv_rgb_gradient, "field 'tvRgbGradient' and method 'selectTab'");
    target.tvRgbGradient = Utils.castView(view, R.id.tv_rgb_gradient, "field 'tvRgbGradient'", TextView.class);
    tvRgbGradientClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.selectTab(clickedView);
      }
    });
    // The id tv_rgb_stop is written to target.tvRgbStop, while its listener holder is
    // tvRgbStopClickView. The field name here must match the one declared on ControlFragment, and
    // unbind clears the same name.
    view = Utils.findRequiredView(source, R.id.tv_rgb_stop, "field 'tvRgbStop' and method 'selectTab'");
    target.tvRgbStop = Utils.castView(view, R.id.tv_rgb_stop, "field 'tvRgbStop'", TextView.class);
    tvRgbStopClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.selectTab(clickedView);
      }
    });
    // The three ly_ containers are stored as plain View without castView, so any view class is
    // accepted. Each is still clickable and routed to selectTab.
    view = Utils.findRequiredView(source, R.id.ly_pair_code, "field 'pairCodeView' and method 'selectTab'");
    // The same instance goes into the fragment field and the binding's own field. A later
    // reassignment of the fragment field therefore does not affect which view unbind detaches.
    target.pairCodeView = view;
    pairCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.selectTab(clickedView);
      }
    });
    // The allow container follows the same untyped pattern as ly_pair_code. Both the fragment
    // field and the listener holder point to one view.
    view = Utils.findRequiredView(source, R.id.ly_allow, "field 'allowView' and method 'selectTab'");
    target.allowView = view;
    allowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.selectTab(clickedView);
      }
    });
    // ly_search is the last clickable view bound. The order here matches the order in which unbind
    // later releases the listeners.
    view = Utils.findRequiredView(source, R.id.ly_search, "field 'searchView' and method 'selectTab'");
    target.searchView = view;
    searchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.selectTab(clickedView);
      }
    });
    // ivCurtain is bound last, after all listeners are attached, so a missing iv_curtain throws
    // only after every click handler is already installed.
    target.ivCurtain = Utils.findRequiredViewAsType(source, R.id.iv_curtain, "field 'ivCurtain'", ImageView.class);
  }

  /**
   * Must be called at most once. Calling it again, or after the target was cleared, throws
   * IllegalStateException instead of silently doing nothing.
   */
  @Override
  public void unbind() {
    // The local copy lets the field be cleared at once, so a re-entrant or repeated call sees null
    // and throws.
    ControlFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so that this binding no longer refers to the fragment, even
    // if a later step throws.
    this.target = null;

    // Every field the constructor assigned on the fragment is reset to null here, including the
    // ones that had no listener.
    target.lightSeekbar = null;
    target.tempSeekbar = null;
    target.rgbBrightSeekbar = null;
    target.curtainSeekbar = null;
    target.tvLight = null;
    target.tvColor = null;
    target.tvFan = null;
    target.tvCurtain = null;
    target.tvTimer = null;
    target.lightContentView = null;
    target.colorContentView = null;
    target.fanContentView = null;
    target.curtainContentView = null;
    target.timerContentView = null;
    target.tvColorBright = null;
    target.tvBright = null;
    target.tvTemp = null;
    target.tvOpen = null;
    target.tvClose = null;
    target.tvChange = null;
    target.tvNightLight = null;
    target.tvRgbOpen = null;
    target.tvRgbClose = null;
    target.colorPickerView = null;
    target.tvFanOn = null;
    target.tvFanOff = null;
    target.tvFanLow = null;
    target.tvFanMedium = null;
    target.tvFanHigh = null;
    target.tvCurtainOpen = null;
    target.tvCurtainPause = null;
    target.tvCurtainClose = null;
    target.tvTimer1 = null;
    target.tvTimer2 = null;
    target.tvTimer3 = null;
    target.tvTimer4 = null;
    target.tvTimerCancel = null;
    target.tvTimerTurnOn = null;
    target.tvTimerTurnOff = null;
    target.tvRgbGradient = null;
    target.tvRgbStop = null;
    // The three container fields are cleared like the others. Their listeners are removed
    // separately below through the binding's own references.
    target.pairCodeView = null;
    target.allowView = null;
    target.searchView = null;
    target.ivCurtain = null;

    // Each clickable view loses its listener before the binding drops its reference. Otherwise a
    // click after unbind would still reach target.selectTab through the captured final parameter.
    tvLightClickView.setOnClickListener(null);
    tvLightClickView = null;
    tvColorClickView.setOnClickListener(null);
    tvColorClickView = null;
    tvFanClickView.setOnClickListener(null);
    tvFanClickView = null;
    tvCurtainClickView.setOnClickListener(null);
    tvCurtainClickView = null;
    tvTimerClickView.setOnClickListener(null);
    tvTimerClickView = null;
    tvOpenClickView.setOnClickListener(null);
    tvOpenClickView = null;
    tvCloseClickView.setOnClickListener(null);
    tvCloseClickView = null;
    tvChangeClickView.setOnClickListener(null);
    tvChangeClickView = null;
    tvNightLightClickView.setOnClickListener(null);
    tvNightLightClickView = null;
    tvRgbOpenClickView.setOnClickListener(null);
    tvRgbOpenClickView = null;
    tvRgbCloseClickView.setOnClickListener(null);
    tvRgbCloseClickView = null;
    tvFanOnClickView.setOnClickListener(null);
    tvFanOnClickView = null;
    tvFanOffClickView.setOnClickListener(null);
    tvFanOffClickView = null;
    tvFanLowClickView.setOnClickListener(null);
    tvFanLowClickView = null;
    tvFanMediumClickView.setOnClickListener(null);
    tvFanMediumClickView = null;
    tvFanHighClickView.setOnClickListener(null);
    tvFanHighClickView = null;
    tvCurtainOpenClickView.setOnClickListener(null);
    tvCurtainOpenClickView = null;
    tvCurtainPauseClickView.setOnClickListener(null);
    tvCurtainPauseClickView = null;
    tvCurtainCloseClickView.setOnClickListener(null);
    tvCurtainCloseClickView = null;
    tvTimer1ClickView.setOnClickListener(null);
    tvTimer1ClickView = null;
    tvTimer2ClickView.setOnClickListener(null);
    tvTimer2ClickView = null;
    tvTimer3ClickView.setOnClickListener(null);
    tvTimer3ClickView = null;
    tvTimer4ClickView.setOnClickListener(null);
    tvTimer4ClickView = null;
    tvTimerCancelClickView.setOnClickListener(null);
    tvTimerCancelClickView = null;
    tvTimerTurnOnClickView.setOnClickListener(null);
    tvTimerTurnOnClickView = null;
    tvTimerTurnOffClickView.setOnClickListener(null);
    tvTimerTurnOffClickView = null;
    tvRgbGradientClickView.setOnClickListener(null);
    tvRgbGradientClickView = null;
    // The order of these listener removals does not matter for correctness, because each pair
    // touches only its own view.
    tvRgbStopClickView.setOnClickListener(null);
    tvRgbStopClickView = null;
    pairCodeClickView.setOnClickListener(null);
    pairCodeClickView = null;
    allowClickView.setOnClickListener(null);
    allowClickView = null;
    // After this last pair, the binding holds no views and no fragment. The listeners it created
    // are no longer attached to any view.
    searchClickView.setOnClickListener(null);
    searchClickView = null;
  }
}
