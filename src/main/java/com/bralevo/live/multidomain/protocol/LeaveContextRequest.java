package com.bralevo.live.multidomain.protocol;

/**
 * Leaves the current context. Carries no fields.
 */
public class LeaveContextRequest extends Message {
}
