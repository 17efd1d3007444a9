/*
 * Prescription card inflated from compprescription with four text views. setType, setPrescription,
 * setPropose and setTaketime each fill one of them.
 */
package com.meldavel.yunyisheng.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldavel.yunyisheng.R;

public class CompPrescription extends RelativeLayout {

	private TextView typeView;
	private TextView prescriptionView;
	private TextView proposeView;
	private TextView taketimeView;
	
	public CompPrescription(Context context) {
		this(context, null);
	}

	public CompPrescription(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		// The setters dereference the views found here, so they can be used only outside edit
		// mode.
		if (!isInEditMode()) {
			View view = LayoutInflater.from(context).inflate(R.layout.compprescription, this, true);
			typeView = (TextView) view.findViewById(R.id.tvType);
			prescriptionView = (TextView) view.findViewById(R.id.tvPrescription);
			proposeView = (TextView) view.findViewById(R.id.tvPropose);
			taketimeView = (TextView) view.findViewById(R.id.tvTaketime);
		}
	}

	@Override
	public void setOnClickListener(View.OnClickListener l) {
		// Only forwards to RelativeLayout, so a listener responds to clicks anywhere on the card.
		super.setOnClickListener(l);
	}
	
	public void setPrescription(String prescription) {
		prescriptionView.setText(prescription);
	}
	
	public void setPropose(String propose) {
		proposeView.setText(propose);
	}
	
	public void setTaketime(String taketime) {
		taketimeView.setText(taketime);
	}
	
	public void setType(String type) {
		typeView.setText(type);
	}
}
