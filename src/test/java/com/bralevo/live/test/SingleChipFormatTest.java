/*
 * Checks how Utils.formatSingleChipValue turns a value in hundredths into a short chip label, and
 * that a rendered panel chip has a light centre.
 */
package com.bralevo.live.test;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.test.InstrumentationTestCase;

import com.bralevo.live.utils.ChipImages;
import com.bralevo.live.utils.Utils;

public class SingleChipFormatTest extends InstrumentationTestCase {
    public void testEmptyPrefix() {
        // 99999 hundredths is 999.99, below one thousand, so no suffix is added.
        assertEquals(Utils.formatSingleChipValue(99999L), "999.99");
    }

    public void testK() {
        assertEquals(Utils.formatSingleChipValue(100000L), "1K");
    }

    public void testM() {
        assertEquals(Utils.formatSingleChipValue(100000000L), "1M");
    }

    public void testB() {
        assertEquals(Utils.formatSingleChipValue(100000000000L), "1B");
    }

    public void test0() {
        assertEquals(Utils.formatSingleChipValue(0L), "0");
    }

    public void test0Decimal() {
        assertEquals(Utils.formatSingleChipValue(12300000L), "123K");
    }

    public void test1Decimal() {
        assertEquals(Utils.formatSingleChipValue(12340000L), "123.4K");
    }

    public void test2Decimal() {
        // 12354999 hundredths is 123549.99, shown as 123.54K. Extra digits are cut, not rounded,
        // and trailing zeros are dropped, as 123.4K shows.
        assertEquals(Utils.formatSingleChipValue(12354999L), "123.54K");
    }

    public void test2_2() {
        assertEquals(Utils.formatSingleChipValue(1234000000L), "12.34M");
    }

    /**
     * The value is drawn on the chip's light value plane: the middle of the black 0.3 chip is light.
     */
    public void testClassicChipHasLightValuePlane() {
        Bitmap chip = ChipImages.getPanelChipImage(30L, false);
        int middle = chip.getPixel(chip.getWidth() / 2, chip.getHeight() / 2);
        // A red channel above 128 counts as light; the pixel's hex value serves as the failure
        // message.
        assertTrue(Integer.toHexString(middle), Color.red(middle) > 128);
    }
}
