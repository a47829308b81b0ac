package com.bralevo.live.webgame.entities.j2n;

import com.bralevo.live.webgame.entities.n2j.N2JGeneralSetup;

/**
 * Js -> Android
 */
public class J2NGeneralUpdateSettings extends N2JGeneralSetup.Settings {
}
