/*
 * Hosts the finance home as three radio tabs over one content container. Each tab's fragment is
 * created and added on first selection. switchFragment then makes it current and records in atHome
 * whether it is the home fragment. The account tab needs FinanceHomeFragment.hasAccount; without
 * it, the open-account screen is launched with request code 400, and on return the previous tab is
 * re-checked and the home info reloaded. Back, from the key or the title button, returns to home
 * first and finishes only when already there.
 */
package com.cmcc.wificity.mmoney.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cmcc.wificity.mmoney.R;
import com.cmcc.wificity.mmoney.WicityAppInitializer;
import com.cmcc.wificity.mmoney.cashtreasure.CashTreasureFragment;
import com.cmcc.wificity.mmoney.cashtreasure.FinanceHomeFragment;
import com.cmcc.wificity.mmoney.cashtreasure.ProductListFragment;
import com.pelvirex.plugin.support.v4.app.Fragment;
import com.pelvirex.plugin.support.v4.app.s;

public class MMoneyHomeActivity extends MMoneyBaseActivity implements View.OnClickListener,RadioGroup.OnCheckedChangeListener {

	
	
	private RadioGroup tabGroup;
	private FinanceHomeFragment homeFragment = null;
	private ProductListFragment productFragment = null;
	private CashTreasureFragment accountFragment = null;
	private ImageButton  backButton;
	private TextView titleView;
	/**
	 * True only while homeFragment is the fragment last passed to switchFragment; handleBack and
	 * onActivityResult both read it.
	 */
	private boolean atHome = false;
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.home_tab:
			if(homeFragment == null) {
				homeFragment = new FinanceHomeFragment();
				addFragment(homeFragment);
			}
			switchFragment(homeFragment);
			titleView.setText(getString(R.string.jrjsz));
			break;
		case R.id.product_tab:
			if (productFragment == null){
				productFragment = new ProductListFragment();
				addFragment(productFragment);
			}
			switchFragment(productFragment);
			titleView.setText(getString(R.string.jrcp));
			break;
		case R.id.account_tab:
				// hasAccount is a static flag on FinanceHomeFragment; while it is false the
				// account fragment is never created or switched to.
				if(!FinanceHomeFragment.hasAccount){
					startActivityForResult(new Intent(getActivity(), OpenAccountActivity.class),400);
				}else{
					if(accountFragment == null){
						accountFragment = new CashTreasureFragment();
						addFragment(accountFragment);

					}
					switchFragment(accountFragment);
					titleView.setText(getString(R.string.djsn));
					
				}
			break;
		}
		
	}
	
	
	
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 400:
			((RadioButton)findViewById(atHome ? R.id.home_tab : R.id.product_tab)).setChecked(true);
			if(homeFragment != null)
				homeFragment.loadHomeInfo();
			break;
			
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}




	private void switchFragment(Fragment fg){
		s ft = getSupportFragmentManager()
				.a();
		// Each fragment created so far is passed to ft.a, skipping tabs never opened, and then
		// only fg is passed to ft.b.
		if(homeFragment != null)
			ft.a(homeFragment);
		if(productFragment != null)
			ft.a(productFragment);
		if(accountFragment != null)	
			ft.a(accountFragment);
		if(fg == homeFragment){
			atHome = true;
		}else{
			atHome = false;
		}
		ft.b(fg);
		ft.b();
	}
	private void addFragment(Fragment fg) {
		s ft = getSupportFragmentManager().a();
		// All three fragments share the home_content container; every caller adds a fragment once
		// before passing it to switchFragment.
		ft.a(R.id.home_content, fg);
		ft.a();
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_button:
			handleBack();
			break;

		default:
			break;
		}
	}




	


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home);
		WicityAppInitializer.getInstance(getActivity());
		backButton = (ImageButton)findViewById(R.id.back_button);
		backButton.setOnClickListener(this);
		tabGroup = (RadioGroup) findViewById(R.id.tab_group);
		tabGroup.setOnCheckedChangeListener(this);
		titleView = (TextView)findViewById(R.id.title_text);
		// The home fragment is created eagerly, so homeFragment is non-null from here on and
		// atHome starts true.
		homeFragment = new FinanceHomeFragment();
		addFragment(homeFragment);
		switchFragment(homeFragment);
		titleView.setText(getString(R.string.jrjsz));
	}



	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is always consumed (true is returned) and routed to handleBack; every other
		// key goes to the superclass.
		boolean flag = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			handleBack();
			break;
		default:
			flag = super.onKeyDown(keyCode, event);
			break;
		}
		return flag;
	}




	private void handleBack() {
		if(atHome){
			finish();
		}else{
			switchFragment(homeFragment);
		}
		// If another tab was checked, checking home_tab fires onCheckedChanged, which switches to
		// home again and resets the title. This line also runs after finish.
		tabGroup.check(R.id.home_tab);
	}
	
}
