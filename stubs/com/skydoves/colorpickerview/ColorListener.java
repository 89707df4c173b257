// Stand-in for the ColorPickerView library, which no registry serves: told the picked colour.
package com.skydoves.colorpickerview;

public interface ColorListener {
    void onColorSelected(int color);
}
