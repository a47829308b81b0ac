/*
 * Table settings for the insurance-flow flag and the dealing style, fixed at construction; the
 * no-argument constructor keeps newInsuranceFlow false and EU dealing.
 */
package com.bralevo.live.bj.model;

public class BlackjackTableProperties {
    private boolean newInsuranceFlow = false;
    private DealingStyle dealingStyle = DealingStyle.EU;

    public BlackjackTableProperties() {
    }

    public BlackjackTableProperties(boolean newInsuranceFlow, DealingStyle dealingStyle) {
        this.newInsuranceFlow = newInsuranceFlow;
        this.dealingStyle = dealingStyle;
    }

    public DealingStyle getDealingStyle() {
        return dealingStyle;
    }

    public boolean isNewInsuranceFlow() {
        return newInsuranceFlow;
    }

    public enum DealingStyle {
        EU, US
    }
}
