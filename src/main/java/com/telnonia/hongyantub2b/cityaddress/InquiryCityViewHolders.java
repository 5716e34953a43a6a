/*
 * Defines holders for the inquiry city picker and mirrors the structure of CityViewHolders. There
 * are four recent-city slots under the keys inquiry_lately_city1 to inquiry_lately_city4, and a
 * fixed "全国" row in place of the current city. Selections post NotifyChooseCity4Inquiry with false
 * and the city. Root taps post NotifyHidePop. Letter rows pass taps to a listener set by their
 * owner. The first recent slot is never blank: when nothing is saved, it shows "全国" and saves that
 * value.
 */
package com.telnonia.hongyantub2b.cityaddress;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnonia.hongyantub2b.App;
import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.bean.NotifyChooseCity4Inquiry;
import com.telnonia.hongyantub2b.bean.NotifyHidePop;
import com.telnonia.hongyantub2b.util.SpUtils;
import com.telnonia.hongyantub2b.util.StringUtils;

import java.lang.ref.WeakReference;

import org.simple.eventbus.EventBus;

public class InquiryCityViewHolders {
    /**
     * Distinct view-type numbers, 1 to 3, which have the same values as those in CityViewHolders.
     */
    public static int VIEW_TYPE_FIRST = 1;
    public static int VIEW_TYPE_SECOND = 2;
    public static int VIEW_TYPE_THIRD = 3;

    // 最近城市
    public static class InquiryLatelyCityViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        private LinearLayout rootView;
        private TextView lateCityOne;
        private TextView lateCityTwo;
        private TextView lateCityThree;
        private TextView lateCityFour;

        /**
         * Reads the four saved keys only once, at construction; later saves do not appear in this
         * holder.
         */
        public InquiryLatelyCityViewHolder(View view) {
            super(view);
            rootView = view.findViewById(R.id.root_view);
            lateCityOne = view.findViewById(R.id.tv_late_city_1);
            lateCityTwo = view.findViewById(R.id.tv_late_city_2);
            lateCityThree = view.findViewById(R.id.tv_late_city_3);
            lateCityFour = view.findViewById(R.id.tv_late_city_4);

            String tip = null;
            String latyCityOneText = SpUtils.getString(App.getInstance(), "inquiry_lately_city1", tip);
            String latyCityTwoList = SpUtils.getString(App.getInstance(), "inquiry_lately_city2", tip);
            String latyCityThreeList = SpUtils.getString(App.getInstance(), "inquiry_lately_city3", tip);
            String latyCityFourList = SpUtils.getString(App.getInstance(), "inquiry_lately_city4", tip);
            // An empty first slot is shown as "全国" instead of being hidden.
            setCityText(lateCityOne, StringUtils.isEmpty(latyCityOneText) ? "全国" : latyCityOneText);
            // Saves the default so the next reader finds a stored value. On a fresh start, the key
            // is missing, the label shows "全国" and "全国" is written. The next time a holder is
            // built, it reads "全国" and skips this write.
            if (StringUtils.isEmpty(latyCityOneText)) {
                SpUtils.putString(App.getInstance(), "inquiry_lately_city1", "全国");
            }
            // Slots 2 to 4 get no default; when nothing is saved they are hidden but keep their
            // space.
            setCityText(lateCityTwo, latyCityTwoList);
            setCityText(lateCityThree, latyCityThreeList);
            setCityText(lateCityFour, latyCityFourList);

            // A tap on the background asks for the popup to be hidden; each city label handles its
            // own taps.
            rootView.setOnClickListener(InquiryLatelyCityViewHolder::onRootClick);
            lateCityOne.setOnClickListener(this);
            lateCityTwo.setOnClickListener(this);
            lateCityThree.setOnClickListener(this);
            lateCityFour.setOnClickListener(this);

            // The tags 1 to 4 tell the shared onClick which of the four slots was tapped.
            lateCityOne.setTag(1);
            lateCityTwo.setTag(2);
            lateCityThree.setTag(3);
            lateCityFour.setTag(4);

        }

        private static void onRootClick(View view) {
            EventBus.getDefault().post(new NotifyHidePop());
        }

        /**
         * A null or empty value gives INVISIBLE, so the slot still takes up space and receives no
         * taps.
         */
        private void setCityText(TextView cityText, String value) {
            if (StringUtils.isEmpty(value)) {
                cityText.setVisibility(View.INVISIBLE);
            } else {
                cityText.setVisibility(View.VISIBLE);
                cityText.setText(value);
            }
        }

        /**
         * Maps the tag to its slot's text. A tag outside 1 to 4 leaves city null, and the event is
         * still posted.
         */
        @Override
        public void onClick(View view) {
            String city = null;
            switch ((int) view.getTag()) {
                case 1:
                    city = lateCityOne.getText().toString();
                    break;
                case 2:
                    city = lateCityTwo.getText().toString();
                    break;
                case 3:
                    city = lateCityThree.getText().toString();
                    break;
                case 4:
                    city = lateCityFour.getText().toString();
                    break;
            }
            // Uses the inquiry event type, so listeners for NotifyChooseCity do not receive this
            // selection.
            EventBus.getDefault().post(new NotifyChooseCity4Inquiry(false, city));
        }
    }

    // 全国选项
    public static class InquiryCurrentCityViewHolder extends RecyclerView.ViewHolder {

        /**
         * An instance field; each holder keeps its own label.
         */
        private TextView currentCityView;

        /**
         * The label is found under R.id.city and always starts out as "全国".
         */
        public InquiryCurrentCityViewHolder(final String currentCity, View view) {
            super(view);
            // The weak reference is read at once while this is strongly held, so viewHolder is
            // this.
            InquiryCurrentCityViewHolder viewHolder = new WeakReference<>(this).get();
            viewHolder.currentCityView = view.findViewById(R.id.city);
            viewHolder.currentCityView.setText("全国");

            viewHolder.currentCityView.setOnClickListener(v -> {
                onCurrentCityClick(v);
            });
            // A tap on the root view outside the label posts NotifyHidePop.
            view.findViewById(R.id.root_view).setOnClickListener(InquiryCurrentCityViewHolder::onRootClick);
        }

        private void onCurrentCityClick(View view) {
            // Resolves to this. The posted city is the label's current text, "全国" unless something
            // has changed it.
            InquiryCurrentCityViewHolder weakViewHolder = new WeakReference<>(this).get();
            EventBus.getDefault().post(new NotifyChooseCity4Inquiry(false,
                    weakViewHolder.currentCityView.getText().toString()));
        }

        private static void onRootClick(View view) {
            EventBus.getDefault().post(new NotifyHidePop());
        }

    }

    // 普通城市列表
    public static class InquiryLetterCityViewHolder extends RecyclerView.ViewHolder {
        private TextView letterView;
        private TextView cityView;
        /**
         * Null until setOnCityClickListener is called; until then, dispatchCityClick does nothing.
         */
        private InquiryOnCityClickListener listener;

        public InquiryLetterCityViewHolder(View view) {
            super(view);
            letterView = view.findViewById(R.id.letter);
            cityView = view.findViewById(R.id.city);
            // Sends the tap to dispatchCityClick on the owning holder.
            cityView.setOnClickListener(v -> {
                InquiryLetterCityViewHolder holder = InquiryLetterCityViewHolder.this;
                holder.dispatchCityClick(v);
            });
        }

        /**
         * Passes the label's current text to the listener, or drops the tap when no listener is
         * set.
         */
        private void dispatchCityClick(View view) {
            if (listener != null) {
                listener.onCityClick(cityView.getText().toString());
            }
        }

        /**
         * Shows the letter header again, in case a recycled holder had it hidden.
         */
        public void bindLetter(String letter) {
            letterView.setVisibility(View.VISIBLE);
            letterView.setText(letter);
        }

        /**
         * GONE frees the header's space. Callers choose bindLetter or hideLetter on each bind,
         * because visibility carries over when a holder is recycled.
         */
        public void hideLetter() {
            letterView.setVisibility(View.GONE);
        }

        public void bindCity(String city) {
            cityView.setText(city);
        }

        public void setOnCityClickListener(InquiryOnCityClickListener listener) {
            this.listener = listener;
        }

        public interface InquiryOnCityClickListener {
            void onCityClick(String city);
        }
    }
}
