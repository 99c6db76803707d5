package com.jk724.health.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.jk724.health.R;
import com.jk724.health.utils.ImageLoadUtils;

/**
 * 商品大图: shows the picture whose URL comes in the "images" extra on a black screen; a tap
 * closes it.
 */
public class ProductImageViewActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_product_image_view);
		ImageView imageView = (ImageView) findViewById(R.id.iv_product_image);
		ImageLoadUtils.loadImage(this, getIntent().getStringExtra("images"), R.drawable.def_logo, imageView);
		imageView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		finish();
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(0, 0);
	}
}
