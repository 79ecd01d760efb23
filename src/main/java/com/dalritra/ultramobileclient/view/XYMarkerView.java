package com.dalritra.ultramobileclient.view;

import android.content.Context;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.session.ControlOptions;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.fendadex.common.utils.DisplayUtils;
import com.dalritra.ultramobileclient.R;

import java.text.DecimalFormat;

public class XYMarkerView extends MarkerView {
	private boolean integerMode;
	private TextView tvContentRight;
	private TextView tvContentLeft;
	private ConstraintLayout clLeft;
	private ConstraintLayout clRight;
	private DecimalFormat format;
	private boolean isLeft;
	private Context context;

	// constructor to set the layout
	public XYMarkerView(Context context, boolean integerMode) {
		super(context, R.layout.custom_marker_view);
		this.integerMode = integerMode;
		this.context = context;
		tvContentRight = findViewById(R.id.tvContent);
		tvContentLeft = findViewById(R.id.tvContent_l);
		clRight = findViewById(R.id.cl_marker_r);
		clLeft = findViewById(R.id.cl_marker_l);
		// Pattern "###" prints a whole number without grouping, so 12.6 becomes "13" before the 分
		// suffix.
		format = new DecimalFormat("###");
	}

	// callback every time the MarkerView is redrawn, can be used to update
	// content (user-interface)
	@Override
	public void refreshContent(Entry e, Highlight highlight) {

		// The cast runs in both modes, so e.getData() must give an Integer or null whatever integerMode
		// is.
		Integer data = (Integer) e.getData();
		// When e.getX() is 6, the left layout is shown and isLeft is kept for getOffset. Any other
		// value shows the right layout.
		if (e.getX() == 6) {
			isLeft = true;
			clRight.setVisibility(GONE);
			clLeft.setVisibility(VISIBLE);
		} else {
			isLeft = false;
			clRight.setVisibility(VISIBLE);
			clLeft.setVisibility(GONE);
		}
		// Both text views get the same text; only the visible layout differs.
		if (integerMode) {
			tvContentRight.setText(ControlOptions.formatMinutes(data));
			tvContentLeft.setText(ControlOptions.formatMinutes(data));
		} else {
			tvContentRight.setText(format.format(e.getY()) + "分");
			tvContentLeft.setText(format.format(e.getY()) + "分");
		}

		super.refreshContent(e, highlight);
	}

	@Override
	public MPPointF getOffset() {
		// Both branches lift the view by its height less 12 dp. The left layout also shifts left
		// by its full width less 12 dp, the right one by only 12 dp.
		if (isLeft) {
			return new MPPointF(-getWidth() + DisplayUtils.dpToPx(context, 12), -getHeight() + DisplayUtils.dpToPx(context, 12));
		} else {
			return new MPPointF(-DisplayUtils.dpToPx(context, 12), -getHeight() + DisplayUtils.dpToPx(context, 12));
		}

	}
}
