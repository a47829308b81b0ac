/*
 * Phone variant of HiloActivity that adds no behaviour of its own.
 */
package com.bralevo.live.hilo;

public class HiloPhoneActivity extends HiloActivity {
}
