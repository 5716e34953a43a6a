/*
 * Chart marker showing the highlighted entry's value and a signed percentage, coloured by that
 * percentage's sign. For each highlight the chart calls refreshContent, which fills priceView and
 * then passes the entry's data object to updatePercent. That data must be a String holding a
 * number. getXOffset and getYOffset then place the marker above the point and move it left near
 * the right edge of the chartWidth given to the constructor.
 */
package com.telnonia.hongyantub2b.chart;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Utils;
import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.util.DisplayUtil;
import com.telnonia.hongyantub2b.util.LogUtils;

public class MyMarkerView extends MarkerView {

    private TextView priceView,waveView;
    private int chartWidth,chartHeight;
    private Context context;
    private int markerWidth;

    /**
     * Constructor. Sets up the MarkerView with a custom layout resource.
     *
     * @param layoutResource the layout resource to use for the MarkerView
     */
    public MyMarkerView(Context context, int layoutResource, int chartWidth, int chartHeight) {
        super(context, layoutResource);
        this.context = context;
        this.chartWidth = chartWidth;
        this.chartHeight = chartHeight;
        priceView = (TextView) findViewById(R.id.tv_new_price);
        waveView = (TextView) findViewById(R.id.tv_wave);
        // Captured once here; the offsets below use this stored value and do not re-read the
        // view's width later.
        markerWidth = getWidth();
        LogUtils.log("markerViewWidth: " + markerWidth);
        LogUtils.log("chartWith: " + chartWidth);
        LogUtils.log("screenWidth: " + DisplayUtil.getScreenWidth());
    }

    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Candle entries show their high formatted with no decimals; any other entry shows getVal
        // unformatted.
        if (e instanceof CandleEntry) {
            CandleEntry ce = (CandleEntry) e;
            priceView.setText(Utils.formatNumber(ce.getHigh(), 0, true) + " ");
        } else {
            priceView.setText(e.getVal() + " ");
        }
        updatePercent((String)e.getData());
    }

    /**
     * Zero uses black_text and no sign; a negative value uses green and keeps its own minus; a
     * positive value uses redMain and gets a '+' prefix. Example: "2.5" shows "+2.5%", "-1" shows
     * "-1%". Both text views always share the colour.
     */
    private void updatePercent(String percent){
        String sign = "";
        double r = Double.valueOf(percent);
        if(r==0){
            int color = ContextCompat.getColor(context,R.color.black_text);
            priceView.setTextColor(color);
            waveView.setTextColor(color);
        }else if(r<0){
            int color = ContextCompat.getColor(context,R.color.green);
            priceView.setTextColor(color);
            waveView.setTextColor(color);
        }else {
            int color = ContextCompat.getColor(context,R.color.redMain);
            priceView.setTextColor(color);
            waveView.setTextColor(color);
            sign = "+";
        }
        waveView.setText(sign + percent + "%");
    }

    @Override
    public int getXOffset(float xpos) {
        LogUtils.log("xpos: " + xpos);
        int i;
        // Near the right edge (xpos plus half the marker beyond chartWidth), the thresholds choose
        // a shift of half or all of the marker's width; mid-chart it centres on xpos; near the
        // left edge it uses -150. Example: markerWidth 300, chartWidth 1080, xpos 1000: 1150 >
        // 1080 and xpos is not under 900, so the offset is -300.
        if (xpos + markerWidth/2 > chartWidth) {
            if((xpos<900&&chartWidth>1000) || (xpos<600&&chartWidth<750))
                i = -markerWidth/2;
            else i = -markerWidth;
        }
        else if (xpos > markerWidth/2) i = -(markerWidth/2);
        else
            i = -150;
        LogUtils.log("offset: " + i);
        return i;
    }

    @Override
    public int getYOffset(float ypos) {
        // Shifting up by the marker's full height puts its bottom edge at the touched point, so it
        // is drawn above the point.
        return -getHeight();
    }
}
