/*
 * Runs a six-page health questionnaire in a pager, checking each page before moving on and then
 * sending every answer with the picked photos in one upload. The next and back buttons move the
 * pager through currentPage. validateCurrentPage gates each forward step, and on the last page
 * submitQuestionnaire builds the form fields from the text inputs, radio buttons and selection
 * sets of option indices. Photos go into three lists, fed by onActivityResult and kept across
 * recreation by onSaveInstanceState and onCreate. The upload reports back through onResult, which
 * opens the chat screen on success or the login screen when the server answers 401.
 */
package com.meldavel.yunyisheng.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.meldavel.yunyisheng.R;
import com.meldavel.yunyisheng.adapter.PickedPhotoGridAdapter;
import com.meldavel.yunyisheng.d.ApiConfig;
import com.meldavel.yunyisheng.d.UploadCallback;
import com.meldavel.yunyisheng.d.UploadResponse;
import com.meldavel.yunyisheng.d.UploadTask;
import com.meldavel.yunyisheng.flowlayout.TagChildFlowLayout;
import com.meldavel.yunyisheng.flowlayout.TagFlowLayout;
import com.meldavel.yunyisheng.utils.DialogUtils;
import com.meldavel.yunyisheng.utils.JsonUtils;
import com.meldavel.yunyisheng.utils.FileUtils;
import com.meldavel.yunyisheng.utils.ImageItem;
import com.meldavel.yunyisheng.utils.BitmapUtils;
import com.meldavel.yunyisheng.widget.NoScrollGridView;
import com.meldavel.yunyisheng.widget.RestrictScrollViewPager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.http.HttpStatus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener for the two buttons and as the UploadCallback of the submit task.
 */
public class Activity_HC_Questionnaire extends BaseActivity implements
		View.OnClickListener,UploadCallback {

	private TextView backButton, nextButton;
	RestrictScrollViewPager questionPager;
	List<View> pageViews=new ArrayList<View>();
	/**
	 * Index of the page shown, from 0 to pageViews.size()-1; validateCurrentPage switches on it,
	 * so it has to stay in step with the pager position.
	 */
	private int currentPage=0;
    String ageText="",symptomText="";//第一页
    boolean isFirstPage=true;
    /**
     * After the first add, each photo list holds the picked photos followed by one empty ImageItem
     * placeholder, so size() counts one more than the photos held.
     */
    List<ImageItem> tongueItems=new ArrayList<ImageItem>();
    List<ImageItem> faceItems=new ArrayList<ImageItem>();
    List<ImageItem> otherItems=new ArrayList<ImageItem>();
    String startDate="",endDate="";//第五页
    String peeDayInput="",peeNightInput="";//第六页

    EditText ageInput;//第一页
    EditText symptomInput;//第一页
    RadioButton maleRadio;//第一页
    RadioButton femaleRadio;//第一页
    NoScrollGridView tongueGrid,faceGrid,otherGrid;
    
    TagFlowLayout sleepFlow,dietFlow,drinkFlow;
    EditText startDateEdit,endDateEdit;
    TagFlowLayout shapeFlow,textureFlow;
    CheckBox urinationCheck;
    ImageView photoImage;
    TextView tipText;
    TagChildFlowLayout childFlow;
    
    EditText peeDayEdit,peeNightEdit;
    TagFlowLayout peeColorFlow,urinationFlow;
    
    CheckBox feverCheckBox;
    EditText temperatureEdit;
    TagFlowLayout sweatFlow;
    EditText painEdit,bodyEdit,eyesEdit;
    
    LinearLayout contentLayout;
    boolean isScrolling=false;
    boolean isLoaded=false;
    /**
     * These sets, and the three declared with sleepSelections, hold Integer indices into the
     * option array of the same topic; shitColorSelections indexes frequencyOptions.
     */
    Set shapeSelections,textureSelections,urinationSelections,peeColorSelections,sweatSelections,shitColorSelections;
    
    protected File photoFile;
    String photoPath;
    Dialog photoDialog;
    
	/**
	 * A selection set stores positions in these arrays and joinSelected turns them back into the
	 * labels sent to the server, so reordering an array changes which label a selected index
	 * sends.
	 */
	String[] sleepOptions={"正常","不易入睡","睡而易醒，难以复睡","时时惊醒，睡不安宁","彻夜不眠","多梦","嗜睡"};
    
    String[] dietOptions={"食欲不佳","厌食","多食易饥","饥不欲食"};
	String[] drinkOptions={"口不渴","口渴多饮","渴不多饮"};
	String[] shapeOptions={"成形","不成形"};
	String[] textureOptions={"软","干硬","稀"};
	String[] peeColorOptions={"正常","色清量多","色黄短少","尿中带血","浑浊","夹有砂石"};
	String[] urinationOptions={"正常","小便涩痛","尿后点滴不尽","小便失禁","遗尿"};
	String[] sweatOptions={"有汗","无汗"};
	String[] frequencyOptions={"1","2","3","4","5","6","7","8","9","10"};
    
    PickedPhotoGridAdapter tongueAdapter,faceAdapter,otherAdapter;
    Set sleepSelections,dietSelections,drinkSelections;

    /**
     * This is set in onCreate to the shared BitmapUtils list.
     */
    List uploadList;
    /**
     * Case id from the hcid intent extra; it is sent as the id field and passed on to the chat
     * screen.
     */
    private String hcId = "";

    /**
     * All three popup buttons share one PhotoPopupClickListener carrying photoType, so that
     * listener decides what each tap does; the dialog is kept in photoDialog and closes on an
     * outside touch.
     */
    final void showPhotoPopup(int photoType) {
		LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = li.inflate(R.layout.item_popupwindows, null, false);
		View btnPhoto = v.findViewById(R.id.btnPhoto);
		View btnCapture = v.findViewById(R.id.btnCapture);
		View btnCanel = v.findViewById(R.id.btnCanel);
		PhotoPopupClickListener popupListener=new PhotoPopupClickListener(this, photoType);
		btnPhoto.setOnClickListener(popupListener);
		btnCapture.setOnClickListener(popupListener);
		btnCanel.setOnClickListener(popupListener);
		photoDialog = DialogUtils.createPopupDialog(this, v);
		photoDialog.setCanceledOnTouchOutside(true);
		photoDialog.show();
	}

	/**
	 * Maps each Integer in set to its label in options and joins them with commas, dropping the
	 * trailing one: a set holding only 1 with drinkOptions yields drinkOptions[1], and two indices
	 * yield two labels with one comma between. An empty set gives an empty string. Elements must
	 * be Integer values inside the array's range, or the cast or the array access throws. Label
	 * order follows the set's iterator.
	 */
	public String joinSelected(Set set,String[] options){
		String result="";
		Iterator i=set.iterator();
		while (i.hasNext()) {
			int selected=(int) i.next();
			result+=options[selected]+",";
		}
		if (result.endsWith(",")) {
			result=result.substring(0, result.length()-1);
		}
		return result;
	}
	/**
	 * Handles the answer to the upload started in submitQuestionnaire. A null response does
	 * nothing, and a JSONException while reading the body is only printed, leaving the user on the
	 * last page with no message.
	 */
	@Override
	public void onResult(UploadResponse response) {
		try {
        	
            System.out.println("提交返回="+response);
            if (response!=null) {
                int returnCode=response.getStatusLine().getStatusCode();
                System.out.println("返回code="+returnCode);
                if (returnCode==HttpStatus.SC_UNAUTHORIZED) {
        			// On 401 the stored token is dropped and login opens in a new task that clears
        			// the back stack, so this screen and those below it are gone.
        			clearAuthToken();
                    Intent intent=new Intent(this, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                }else if (returnCode==HttpStatus.SC_OK) {
                	// This is the same list object as uploadList, so the upload list is emptied
                	// too.
                	BitmapUtils.selectedImages.clear();
                	String content=response.getContent();
				    JSONObject jsonObject=new JSONObject(content);
				    String code=JsonUtils.getJsonString("code", jsonObject);
				    // A body code of 1 means success; RESULT_FIRST_USER is set as this screen's
				    // result for its caller before the chat opens with the same case id.
				    if (code.equalsIgnoreCase("1")) {
					    Intent chatIntent=new Intent(this, Activity_HC_Chat.class);
					    chatIntent.putExtra("hcid", hcId);
					    setResult(Activity.RESULT_FIRST_USER);
						startActivity(chatIntent);
						finish();
					}else {////错误提示
						// Any other code shows the server's message text.
						String message=JsonUtils.getJsonString("message", jsonObject);
						Toast.makeText(this, message,Toast.LENGTH_LONG).show();
					}
				}else if (returnCode==HttpStatus.SC_NOT_FOUND) {
					Toast.makeText(this,"网络故障或服务器无响应",Toast.LENGTH_SHORT).show();
                }else {
                	Toast.makeText(this,"未知问题",Toast.LENGTH_SHORT).show();
                }

            }
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Replaces the trailing placeholder with the new photo and appends a fresh placeholder, so
	 * photo A plus placeholder becomes A, the new photo, placeholder; on an empty list nothing is
	 * removed first. The type becomes the item's title, which submitQuestionnaire checks before
	 * uploading.
	 */
	public void addTongueItem(String path, String type) {
		// 列表末尾始终保留一个空占位项
		if (tongueItems.size()>0) {
			tongueItems.remove(tongueItems.size()-1);
		}
		ImageItem item=new ImageItem();
		item.setPath(path);
		item.setTitle(type);
		tongueItems.add(item);
		tongueItems.add(new ImageItem());
		tongueAdapter.notifyDataSetChanged();
	}
	/**
	 * Same steps as addTongueItem, for the face list and its adapter.
	 */
	public void addFaceItem(String path, String type) {
		if (faceItems.size()>0) {
			faceItems.remove(faceItems.size()-1);
		}
		ImageItem item=new ImageItem();
		item.setPath(path);
		item.setTitle(type);
		faceItems.add(item);
		faceItems.add(new ImageItem());
		faceAdapter.notifyDataSetChanged();
	}
	/**
	 * Same steps as addTongueItem, for the other-photo list and its adapter.
	 */
	public void addOtherItem(String path, String type) {
		if (otherItems.size()>0) {
			otherItems.remove(otherItems.size()-1);
		}
		ImageItem item=new ImageItem();
		item.setPath(path);
		item.setTitle(type);
		otherItems.add(item);
		otherItems.add(new ImageItem());
		otherAdapter.notifyDataSetChanged();
	}
    /**
     * Inflates the six page layouts once; the list order is the page order that currentPage
     * follows, and its size decides which page counts as the last.
     */
    public void initPages() {
		LayoutInflater inflater=getLayoutInflater();
		View view1=inflater.inflate(R.layout.view_hc_questionnaire_1, null);
		View view2=inflater.inflate(R.layout.view_hc_questionnaire_2, null);
		View view3=inflater.inflate(R.layout.view_hc_questionnaire_3, null);
		View view4=inflater.inflate(R.layout.view_hc_questionnaire_4, null);
		View view5=inflater.inflate(R.layout.view_hc_questionnaire_5, null);
		View view6=inflater.inflate(R.layout.view_hc_questionnaire_6, null);
		pageViews.add(view1);
		pageViews.add(view2);
		pageViews.add(view3);
		pageViews.add(view4);
		pageViews.add(view5);
		pageViews.add(view6);
	}
    public void openTongueCamera() {
    	// The size includes the placeholder, so three photos plus placeholder give 4, which is
    	// over 3 and blocks a fourth photo.
    	if (tongueItems.size()>3) {
			Toast.makeText(getBaseContext(), "最多添加3张舌像图片",Toast.LENGTH_LONG).show();
		}else {
			Intent intent = new Intent(this, CameraActivity.class);
			// Request code 1000 is matched in onActivityResult, which adds the returned path to
			// the tongue list with the Type extra as its title.
			startActivityForResult(intent, 1000);
		}
    }
    public void openFaceCamera() {
    	if (faceItems.size()>3) {
			Toast.makeText(getBaseContext(), "最多添加3张面相图片",Toast.LENGTH_LONG).show();
		}else {
			Intent intent = new Intent(this, CameraActivity.class);
			// Unlike the tongue camera this passes isTongue as false; the result comes back under
			// 1003 and is titled face.
			intent.putExtra("isTongue", false);
			startActivityForResult(intent, 1003);
		}
    }
    /**
     * Checks the required inputs of the page at currentPage and copies that page's trimmed text
     * into the matching fields. Pages 1 to 3 need at least one tag picked; any index outside 0 to
     * 5 returns false.
     */
    public boolean validateCurrentPage(){
    	boolean vaildate=false;
    	switch (currentPage) {
		case 0:{
			// The age and the symptom must both be non-blank.
			ageText=ageInput.getText().toString().trim();
			symptomText=symptomInput.getText().toString().trim();
			boolean male=maleRadio.isChecked();
			boolean female=femaleRadio.isChecked();
			// male^female is true only when exactly one of the two radios is checked, so a gender
			// is required as well.
			if (!TextUtils.isEmpty(ageText)&&!TextUtils.isEmpty(symptomText)
					&&(male^female)) {
				vaildate= true;
			}
		}
			break;
		case 1:{
			if (sleepSelections.size()>0) {
				vaildate= true;
			}
		}
			break;
		case 2:{
			if (dietSelections.size()>0) {
				vaildate= true;
			}
		}
			break;
		case 3:{
			if (drinkSelections.size()>0) {
				vaildate= true;
			}
		}
			break;
		case 4:{
			// Both date texts and at least one shape and one texture selection must be present.
			startDate=startDateEdit.getText().toString().trim();
			endDate=endDateEdit.getText().toString().trim();
			if (!TextUtils.isEmpty(startDate)&&!TextUtils.isEmpty(endDate)
					&&shapeSelections.size()>0&&textureSelections.size()>0) {
				vaildate= true;
			}
		}
			break;
		case 5:{
			// Both counts and at least one colour and one urination tag are required; fever,
			// temperature, sweat and the free-text fields are not checked by this method.
			peeDayInput=peeDayEdit.getText().toString().trim();
			peeNightInput=peeNightEdit.getText().toString().trim();
			if (!TextUtils.isEmpty(peeDayInput)&&!TextUtils.isEmpty(peeNightInput)
					&&peeColorSelections.size()>0&&urinationSelections.size()>0) {
				vaildate= true;
			}
		}
			break;

		default:
			break;
		}
    	return vaildate;
    }
    /**
     * Reads the views directly rather than the fields validateCurrentPage filled, joins each
     * selection set into labels, picks the photos to send and starts the upload; the outcome
     * arrives in onResult.
     */
    public void submitQuestionnaire(){
		HashMap<String, String> params = new HashMap<String, String>();
		String sleep = joinSelected(sleepSelections,sleepOptions);
		String diet = joinSelected(dietSelections,dietOptions);
		String drink = joinSelected(drinkSelections,drinkOptions);
		String shitShape = joinSelected(shapeSelections,shapeOptions);
		String shitTexture = joinSelected(textureSelections,textureOptions);
		String urination = joinSelected(urinationSelections,urinationOptions);
		String peeColor = joinSelected(peeColorSelections,peeColorOptions);
		String sweat = joinSelected(sweatSelections,sweatOptions);
		// shitColorSelections is joined against frequencyOptions, so its values come out as number
		// labels.
		String shitColor = joinSelected(shitColorSelections,frequencyOptions);

		params.put("token", getAuthToken());
		params.put("id", hcId);
		params.put("age",ageInput.getText().toString().trim());
		// Gender is M or F from the radios, or empty when neither is checked.
		String gender="";
		if (maleRadio.isChecked()) {
			gender="M";
		}else if (femaleRadio.isChecked()) {
			gender="F";
		}
		params.put("gender", gender);
		params.put("symptom", symptomInput.getText().toString().trim());
		params.put("sleep", sleep);
		params.put("diet", diet);
		params.put("drink", drink);
		String startDay=startDateEdit.getText().toString().trim();
		String endDay=endDateEdit.getText().toString().trim();
		// The startDateEdit and endDateEdit texts go out as shitDay and shitNum.
		params.put("shitDay", startDay);
		params.put("shitNum", endDay);
		params.put("shitShape", shitShape);
		params.put("shitTexture", shitTexture);
		// With nothing selected, a fixed default label is sent instead of an empty value.
		if (TextUtils.isEmpty(shitColor)) {
			params.put("shitColor", "正常");
		}else {
			params.put("shitColor", shitColor);
		}
		params.put("peeDay", peeDayEdit.getText().toString().trim());
		params.put("peeNight", peeNightEdit.getText().toString().trim());
		params.put("peeColor", peeColor);
		params.put("urination", urination);
		params.put("chillsfever", feverCheckBox.isChecked()?"Y":"N");
		params.put("temperature", temperatureEdit.getText().toString().trim());
		params.put("sweat", sweat);
		params.put("pain", painEdit.getText().toString().trim());
		params.put("body", bodyEdit.getText().toString().trim());
		params.put("eyesears", eyesEdit.getText().toString().trim());

		List<ImageItem> tempList=new ArrayList<ImageItem>();
		// uploadList is the same list as BitmapUtils.selectedImages, so clearing it here also
		// clears the shared cache.
		uploadList.clear();
		// Photos enter the upload list in tongue, face, other order.
		tempList.addAll(tongueItems);
		tempList.addAll(faceItems);
		tempList.addAll(otherItems);
		for (int i = 0; i < tempList.size(); i++) {
			ImageItem file=tempList.get(i);
			String type=file.getTitle();
			String path=file.getPath();
			// Keeps only items whose title and path are both non-null, non-empty and not the text
			// null; a placeholder made by new ImageItem() is given no path or title in this class.
			if ((type!=null)&&!"null".equals(type)&&!TextUtils.isEmpty(type)&&(path!=null)&&!"null".equals(path)&&!TextUtils.isEmpty(path)) {
				uploadList.add(file);
			}
		}
		
		// This activity is both the context and the UploadCallback of the task.
		new UploadTask(this,ApiConfig.SUBMIT_HC_QUESTIONNAIRE,this, params,uploadList).execute();
	}

    /**
     * Next validates the page and moves forward, or on the last page validates and submits. Back
     * steps one page back, or asks to leave when already on page 0.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        	case R.id.tv_hcques_next:
        		if (currentPage<pageViews.size()-1) {
                	if (validateCurrentPage()) {
                		nextButton.setText("下一步");
            			backButton.setText("上一步");
                    	currentPage++;
                		// Reaching the last index, 5 with six pages, relabels the button as the
                		// save action, so one valid tap on page 4 shows the save label.
                		if (currentPage==pageViews.size()-1) {
                			nextButton.setText("保存");
        				}
                		isScrolling=true;
                		questionPager.setScanScroll(true);
            			questionPager.setCurrentItem(currentPage);
    				}else {
    					Toast.makeText(this, "请先完成必填项",Toast.LENGTH_LONG).show();
    				}
				}else {
					// On the last page the label is set to save again and the page must pass
					// validation before anything is sent.
					nextButton.setText("保存");
					if (validateCurrentPage()) {
						submitQuestionnaire();
					}else {
						Toast.makeText(this, "请先完成必填项",Toast.LENGTH_LONG).show();
					}
				}
                break;
            case R.id.tv_hcques_back:
            	if (currentPage>0) {
            		currentPage--;
            		isScrolling=true;
            		questionPager.setScanScroll(true);
        			questionPager.setCurrentItem(currentPage);
        			nextButton.setText("下一步");
        			// Back on the first page the back button is labelled as leaving the form
        			// instead of going back.
        			if (currentPage==0) {
        				backButton.setText("返回");
					}else {
						backButton.setText("上一步");
					}
				}else {
					confirmExit();
				}
                break;
        }
    }
	/**
	 * Asks before leaving the form; what each button then does is up to ExitCancelListener and
	 * ExitConfirmListener, both given this activity.
	 */
	public void confirmExit() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("提示！");
		builder.setMessage("确定要退出案例填写吗？");
		builder.setNegativeButton("取消", new ExitCancelListener(this));
		builder.setPositiveButton("确定", new ExitConfirmListener(this));
		builder.show();
	}
	/**
	 * Routes returned photos into the three lists by request code. The limit test runs before the
	 * result code is read, so it applies to every result: three photos in each list give 4+4+4-3 =
	 * 9, which drops any further result.
	 */
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// The three lists hold the photos plus one empty placeholder each.
		if (tongueItems.size()+faceItems.size()+otherItems.size()-3>=9) {
			Toast.makeText(this, "最多添加9张图片",Toast.LENGTH_LONG).show();
		}else {
			if (resultCode == Activity.RESULT_OK) {
				// 1000 and 1003 come from CameraActivity with the path in ARG_IMAGE_PATH; 10001
				// uses the file in photoFile, 1004 uses photoPath, and 10002, 1005 and 1006 get a
				// path from the returned intent through FileUtils.
				if (requestCode == 1000) {
					addTongueItem(intent.getStringExtra(CameraActivity.ARG_IMAGE_PATH), intent.getStringExtra("Type"));
				}else if (requestCode == 10001) {
					addOtherItem(photoFile.getAbsolutePath(), "report");
				}else if (requestCode == 10002) {
					String path=FileUtils.getPathFromIntent(this, intent);
					addOtherItem(path, "report");
				}else if (requestCode == 1003) {
					addFaceItem(intent.getStringExtra(CameraActivity.ARG_IMAGE_PATH), "face");
				}else if (requestCode == 1004) {
					addOtherItem(photoPath, "report");
				}else if (requestCode == 1005) {
					String path=FileUtils.getPathFromIntent(this, intent);
					addFaceItem(path,"face");
				}else if (requestCode == 1006) {
					String path=FileUtils.getPathFromIntent(this, intent);
					addOtherItem(path, "report");
				}
			} else if (resultCode == 2) {
				ImageItem file=new ImageItem();
				if (requestCode == 10) {
					tongueItems.clear();
					tongueItems.addAll(BitmapUtils.tongueImages);
					if (tongueItems.size()==0) {
						tongueItems.add(file);
					}
					tongueAdapter.notifyDataSetChanged();
				}else if (requestCode == 11) {
					faceItems.clear();
					faceItems.addAll(BitmapUtils.faceImages);
					if (faceItems.size()==0) {
						faceItems.add(file);
					}
					faceAdapter.notifyDataSetChanged();
				}else if (requestCode == 12) {
					otherItems.clear();
					otherItems.addAll(BitmapUtils.otherImages);
					if (otherItems.size()==0) {
						otherItems.add(file);
					}
					otherAdapter.notifyDataSetChanged();
				}
			}
		}

    }
    
    /**
     * Restores photoPath and the three photo lists before any view is looked up, then wires the
     * pager, buttons and empty selection sets.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hc_questionnaire);
		// Each restore loop runs over the paths and reads the type at the same index, which holds
		// because onSaveInstanceState writes both lists side by side from one loop.
		if (savedInstanceState != null) {
			photoPath = savedInstanceState.getString("path");
			List<String> tongueTypes=savedInstanceState.getStringArrayList("tonguetypes");
			List<String> tonguePaths=savedInstanceState.getStringArrayList("tonguepaths");
			tongueItems.clear();
			for (int i = 0; i < tonguePaths.size(); i++) {
				ImageItem uploadFile=new ImageItem();
				uploadFile.setPath(tonguePaths.get(i));
				uploadFile.setTitle(tongueTypes.get(i));
				tongueItems.add(uploadFile);
			}
			List<String> faceTypes=savedInstanceState.getStringArrayList("facetypes");
			List<String> facePaths=savedInstanceState.getStringArrayList("facepaths");
			faceItems.clear();
			for (int i = 0; i < facePaths.size(); i++) {
				ImageItem uploadFile=new ImageItem();
				uploadFile.setPath(facePaths.get(i));
				uploadFile.setTitle(faceTypes.get(i));
				faceItems.add(uploadFile);
			}
			List<String> otherTypes=savedInstanceState.getStringArrayList("othertypes");
			List<String> otherPaths=savedInstanceState.getStringArrayList("otherpaths");
			otherItems.clear();
			for (int i = 0; i < otherPaths.size(); i++) {
				ImageItem uploadFile=new ImageItem();
				uploadFile.setPath(otherPaths.get(i));
				uploadFile.setTitle(otherTypes.get(i));
				otherItems.add(uploadFile);
			}
		}
        questionPager=(RestrictScrollViewPager) findViewById(R.id.vp_hcquestionnaire);
        backButton=(TextView) findViewById(R.id.tv_hcques_back);
        nextButton=(TextView) findViewById(R.id.tv_hcques_next);

        initPages();
        // The selection sets start empty on each creation and are not saved, so tag choices are
        // not restored after recreation.
        sleepSelections=new HashSet();
        dietSelections=new HashSet();
        drinkSelections=new HashSet();
        shapeSelections=new HashSet();
        textureSelections=new HashSet();
        urinationSelections=new HashSet();
        peeColorSelections=new HashSet();
        sweatSelections=new HashSet();
        shitColorSelections=new HashSet();
        questionPager.setAdapter(new QuestionPagerAdapter(Activity_HC_Questionnaire.this));
        questionPager.setOnPageChangeListener(new QuestionPageChangeListener(this));
        // With six pages a limit of 6 keeps all of them attached, so the inputs read by
        // validateCurrentPage and submitQuestionnaire are not torn down by paging.
        questionPager.setOffscreenPageLimit(6);
    	backButton.setOnClickListener(Activity_HC_Questionnaire.this);
    	nextButton.setOnClickListener(Activity_HC_Questionnaire.this);

    	// uploadList aliases the static BitmapUtils.selectedImages rather than holding its own
    	// list.
    	uploadList=BitmapUtils.selectedImages;

        Intent intent = getIntent();
        // getStringExtra returns null when the extra is missing, and hcId is then sent and passed
        // on as null.
        hcId = intent.getStringExtra("hcid");
    }
    /**
     * Writes each photo list as two parallel string lists of paths and titles, placeholder
     * included, plus photoPath so a 1004 result can still find its photo after the activity is
     * recreated.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    	outState.putString("path", photoPath);
    	List<String> tonguePaths=new ArrayList<String>();
    	List<String> tongueTypes=new ArrayList<String>();
    	for (int i = 0; i < tongueItems.size(); i++) {
    		tonguePaths.add(tongueItems.get(i).getPath());
    		tongueTypes.add(tongueItems.get(i).getTitle());
		}
    	// The lists are created as ArrayList, so the cast required by putStringArrayList holds.
    	outState.putStringArrayList("tonguepaths", (ArrayList<String>) tonguePaths);
    	outState.putStringArrayList("tonguetypes", (ArrayList<String>) tongueTypes);
    	List<String> facePaths=new ArrayList<String>();
    	List<String> faceTypes=new ArrayList<String>();
    	for (int i = 0; i < faceItems.size(); i++) {
    		facePaths.add(faceItems.get(i).getPath());
    		faceTypes.add(faceItems.get(i).getTitle());
		}
    	outState.putStringArrayList("facepaths", (ArrayList<String>) facePaths);
    	outState.putStringArrayList("facetypes", (ArrayList<String>) faceTypes);
    	List<String> otherPaths=new ArrayList<String>();
    	List<String> otherTypes=new ArrayList<String>();
    	for (int i = 0; i < otherItems.size(); i++) {
    		otherPaths.add(otherItems.get(i).getPath());
    		otherTypes.add(otherItems.get(i).getTitle());
		}
    	outState.putStringArrayList("otherpaths", (ArrayList<String>) otherPaths);
    	outState.putStringArrayList("othertypes", (ArrayList<String>) otherTypes);
    	super.onSaveInstanceState(outState);
    }
}
