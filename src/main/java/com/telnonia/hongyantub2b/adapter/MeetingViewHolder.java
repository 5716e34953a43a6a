/*
 * Fills one meeting row and opens the detail screen on tap. bind loads the cover image with Glide,
 * picks a status badge, shows title, start date and an address, and shows up to three non-empty
 * keywords as tags. applyStatusStyle then colors the title and tags based on which tags bind left
 * visible, so it must run after tag visibility is settled. The position is stored as the root
 * view's tag and read back in onClick to find the record.
 */
package com.telnonia.hongyantub2b.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.activity.MeetingDetailActivity;
import com.telnonia.hongyantub2b.bean.MeetingListBean;
import com.telnonia.hongyantub2b.imagelib.PhotoActivity;
import com.telnonia.hongyantub2b.imagelib.ThumbViewInfo;
import com.telnonia.hongyantub2b.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   : 会议信息
 */
class MeetingViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

	private Context context;
	private RelativeLayout rootLayout;
	private CardView meetingCard;
	private ImageView meetingImage;
	private ImageView statusImage;
	private TextView titleView;
	private TextView dateView;
	private TextView addressView;

	private TextView tag1View;
	private TextView tag2View;
	private TextView tag3View;
	/**
	 * Shared with the adapter; bind edits each item's keyword list by removing blank entries.
	 */
	private List<MeetingListBean.DataBean.InfoBean> meetings;

	public MeetingViewHolder(Context context, View itemView, List<MeetingListBean.DataBean.InfoBean> meetings) {
		super(itemView);
		this.context = context;
		this.meetings = meetings;

		meetingCard = itemView.findViewById(R.id.cv_meeting);
		rootLayout = itemView.findViewById(R.id.root_view);
		meetingImage = itemView.findViewById(R.id.iv_meeting);
		statusImage = itemView.findViewById(R.id.iv_status);
		titleView = itemView.findViewById(R.id.tv_meeting_name);
		dateView = itemView.findViewById(R.id.tv_date);
		addressView = itemView.findViewById(R.id.tv_address);

		tag1View = itemView.findViewById(R.id.tv_tag_1);
		tag2View = itemView.findViewById(R.id.tv_tag_2);
		tag3View = itemView.findViewById(R.id.tv_tag_3);
	}

	public void bind(final int position) {
		// Start with every tag hidden, since a reused holder may still show tags from an earlier
		// row.
		tag1View.setVisibility(View.INVISIBLE);
		tag2View.setVisibility(View.INVISIBLE);
		tag3View.setVisibility(View.INVISIBLE);

		MeetingListBean.DataBean.InfoBean info = meetings.get(position);
		String mImage = info.getImage();
		// The same default drawable serves as placeholder and error image, so a missing or failing
		// address still shows a picture.
		com.bumptech.glide.Glide.with(context).load(mImage)
				.dontAnimate()
				.error(R.drawable.hyt_default)
				.placeholder(R.drawable.hyt_default)
				.into(meetingImage);

		int status = info.getStatus();
		// Statuses other than 1 or 2, for example 0 or 3, keep the default badge.
		int statusDrawable = R.drawable.default_meeting_3x;
		if (status == 1) {
			statusDrawable = R.drawable.not_start_3x;
		} else if (status == 2) {
			statusDrawable = R.drawable.on_regiser_meeting_3x;
		}
		// The drawable id is boxed as Integer so Glide loads it as a resource rather than as a
		// path.
		com.bumptech.glide.Glide.with(context).load(Integer.valueOf(statusDrawable))
				.dontAnimate()
				.into(statusImage);

		String title = info.getTitle();
		titleView.setText(title);
		String start_date = info.getStart_date();
		dateView.setText(start_date);

		String addr = info.getAddr();
		String addr1 = info.getAddr1();

		// addr wins when non-empty; otherwise addr1 is shown, even if it is empty too.
		String address = StringUtils.isEmpty(addr)?addr1:addr;
		addressView.setText(address);

		List<String> keywords = info.getKeywords();
		// Blank entries are removed from the item's own list; i is stepped back after each removal
		// so the element that shifts into slot i is checked too, e.g. ["", "a"] becomes ["a"] with
		// "a" still tested.
		for (int i = 0; i < keywords.size(); i++ ){
			if (StringUtils.isEmpty(keywords.get(i))){
				keywords.remove(i);
				i--;
			}
		}

		// After cleaning, zero keywords hide every tag, one or two fill the first tags, and three
		// or more show only the first three, e.g. five keywords show entries 0 to 2.
		if (keywords.size() == 0) {
			tag1View.setVisibility(View.INVISIBLE);
			tag2View.setVisibility(View.INVISIBLE);
			tag3View.setVisibility(View.INVISIBLE);
		} else if (keywords.size() == 1 && !StringUtils.isEmpty(keywords.get(0))){
			tag1View.setVisibility(View.VISIBLE);
			tag1View.setText(keywords.get(0));
			tag2View.setVisibility(View.INVISIBLE);
			tag3View.setVisibility(View.INVISIBLE);
		} else if (keywords.size() == 2){
			tag1View.setVisibility(View.VISIBLE);
			tag1View.setText(keywords.get(0));
			tag2View.setVisibility(View.VISIBLE);
			tag2View.setText(keywords.get(1));
			tag3View.setVisibility(View.INVISIBLE);
		} else {
			tag1View.setVisibility(View.VISIBLE);
			tag2View.setVisibility(View.VISIBLE);
			tag3View.setVisibility(View.VISIBLE);
			tag1View.setText(keywords.get(0));
			tag2View.setText(keywords.get(1));
			tag3View.setText(keywords.get(2));
		}
		applyStatusStyle(status);

		rootLayout.setOnClickListener(this);
		rootLayout.setTag(position);
	}


	/**
	 * Status 1 or 2 counts as active, giving a black title and red outlined tags; any other status
	 * gets gray text and gray outlines. Tags are styled in nested order, so a tag is restyled only
	 * when all tags before it are visible, which matches bind filling tags from the first one.
	 */
	private void applyStatusStyle(int status) {
		//会议状态 1=会议未开始 2=会议报名中
		titleView.setTextColor((status == 1 || status == 2) ? ContextCompat.getColor(context, R.color.black_text) : ContextCompat.getColor(context, R.color.gray_text));
		if (tag1View.getVisibility() == View.VISIBLE) {
			tag1View.setTextColor((status == 1 || status == 2) ? ContextCompat.getColor(context, R.color.redMain) : ContextCompat.getColor(context, R.color.gray_text));
			tag1View.setBackgroundResource((status == 1 || status == 2) ? R.drawable.shape_red_stroke_3 : R.drawable.shape_gray_stroke_3);

			if (tag2View.getVisibility() == View.VISIBLE) {
				tag2View.setTextColor((status == 1 || status == 2) ? ContextCompat.getColor(context, R.color.redMain) : ContextCompat.getColor(context, R.color.gray_text));
				tag2View.setBackgroundResource((status == 1 || status == 2) ? R.drawable.shape_red_stroke_3 : R.drawable.shape_gray_stroke_3);

				if (tag3View.getVisibility() == View.VISIBLE) {
					tag3View.setTextColor((status == 1 || status == 2) ? ContextCompat.getColor(context, R.color.redMain) : ContextCompat.getColor(context, R.color.gray_text));
					tag3View.setBackgroundResource((status == 1 || status == 2) ? R.drawable.shape_red_stroke_3 : R.drawable.shape_gray_stroke_3);
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		// The position tag set in bind selects the record.
		MeetingListBean.DataBean.InfoBean info = meetings.get((Integer) v.getTag());

		switch (v.getId()) {
			case R.id.root_view:
				Intent intent = new Intent(context, MeetingDetailActivity.class);
				// The detail screen receives the meeting id under the "meeting_id" extra.
				intent.putExtra("meeting_id", info.getId());
				context.startActivity(intent);
				break;
			case R.id.cv_meeting:
				String image = info.getImage();
				String title = info.getTitle();

				if (StringUtils.isEmpty(image))
					return;

				List<ThumbViewInfo> imagePaths = new ArrayList<>();
				ThumbViewInfo viewInfo = new ThumbViewInfo(image);
				imagePaths.add(viewInfo);
				Intent intent1 = new Intent(context, PhotoActivity.class);
				intent1.putParcelableArrayListExtra("imagePaths", (ArrayList<? extends Parcelable>) imagePaths);
				intent1.putExtra("titleName", StringUtils.isEmpty(title) ? context.getString(R.string.red_rabbit) : title);
				context.startActivity(intent1);
				break;
		}
	}
}
