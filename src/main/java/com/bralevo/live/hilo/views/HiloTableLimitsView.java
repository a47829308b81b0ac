/*
 * Shows the HiLo table limits as two rows, the minimum bet and the payout. Each row reads the
 * game's current GameLimits whenever its adapter is asked for data. initContent clears the content
 * container before adding the rows, so calling it again rebuilds the list instead of appending to
 * it.
 */
package com.bralevo.live.hilo.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.bralevo.live.R;
import com.bralevo.live.config.ui.UIConfigUtils;
import com.bralevo.live.core.api.GameLimits;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.ui.views.TableLimitsView;
import com.bralevo.live.utils.Utils;

public class HiloTableLimitsView extends TableLimitsView {

    public HiloTableLimitsView(Context context) {
        this(context, null);
    }

    public HiloTableLimitsView(Context context, AttributeSet attr) {
        super(context, attr);
        setLimitNames("KEY_MINBET", "KEY_MAXBET");
    }

    @Override
    protected void initContent() {
        ((ViewGroup) findViewById(R.id.content)).removeAllViews();

        addEntry(R.string.hilo_limits_slider_text, new HiloLimitsAdapter("KEY_MINBET"));
        addEntry(R.string.table_limits_dialog_payout, new Adapter() {

            @Override
            public String getData() {
                final GameLimits limits = GameContext.getInstance().getGameLimits();

                // Gives empty text while no limits are loaded; otherwise it uses the non-trimming
                // money format, unlike the minimum-bet row.
                return limits == null ? "" : Utils.formatMoneyStringWithoutTrimming(limits.getLimit("KEY_HILO_PAYOUT"));
            }
        });

        // Only on portrait tablets, rows with no right padding get 10 dp of it; rows that already
        // have right padding keep their value.
        if(UIConfigUtils.isTabletPortrait()) {

            for(int i=0;i<content.getChildCount(); ++i) {
                final View v = content.getChildAt(i);
                if(v.getPaddingRight() == 0) {
                    v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), Utils.getPixelsFromDip(10), v.getPaddingBottom());
                }
            }
        }
    }

    public class HiloLimitsAdapter implements Adapter{

        private String minLimitKey;

        public HiloLimitsAdapter(String minKey){
            this.minLimitKey = minKey;
        }

        @Override
        public String getData() {
            String minLimit;

            // A null key and missing limits both give an empty string rather than a formatted
            // zero.
            if(this.minLimitKey == null) {
                minLimit = "";
            } else {
                GameLimits limits = GameContext.getInstance().getGameLimits();
                if (limits != null) {
                    long minTableLimits = limits.getLimit(this.minLimitKey);

                    minLimit = String.format("%s", Utils.formatMoneyString(minTableLimits));
                } else {
                    minLimit = "";
                }
            }

            return minLimit;
        }
    }
}
