/*
 * Shows one medical record: it reads the record id and the doctor's name, hospital and avatar from
 * the launching intent, and requests the record's details by GET on the shared Volley queue.
 * showDetail takes a response object and rebuilds the list in templatesLayout from it. The
 * record's status string decides what shows. At status 0 or 1, only the note is shown. Higher
 * statuses add the description with its photos, an optional constitution chart, audio, template
 * sections, the tongue, pulse and diagnosis items, and the prescription. The record is fetched
 * again whenever the activity restarts, and each rebuild first clears the previous items.
 */
package com.meldavel.yunyisheng.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.meldavel.yunyisheng.R;
import com.meldavel.yunyisheng.adapter.PhotoGridAdapter;
import com.meldavel.yunyisheng.audio.JsonResultChecker;
import com.meldavel.yunyisheng.d.ApiUrls;
import com.meldavel.yunyisheng.d.NetworkManager;
import com.meldavel.yunyisheng.widget.CompMrAudio;
import com.meldavel.yunyisheng.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.view.ColumnChartView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 病历详情
 */
public class MedicalRecordDetailActivity extends BaseActivity {
    
    private TextView nameText;
    private TextView hospitalText;
    private TextView noteText;
    private ImageView headerImage;
    private TextView evaluationText;
    private ImageView feedbackImage;
    
    private LinearLayout itemsLayout;
    private LinearLayout templatesLayout;
    
    /**
     * Used only for the doctor's avatar. The default head image stands in while loading, for an
     * empty URI and on failure, and the rounded displayer with radius 100 turns the square image
     * into a round one. RGB_565 uses 2 bytes per pixel instead of 4 for ARGB_8888.
     */
    DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.default_head)
            .showImageForEmptyUri(R.drawable.default_head)
            .showImageOnFail(R.drawable.default_head)
            .resetViewBeforeLoading(false)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(false)
            .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
            .bitmapConfig(Bitmap.Config.RGB_565) //优化内存
            .displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(100))
            .build();
    
    /**
     * Kept in a field because onRestart reloads the record and feedback passes the id on to the
     * next screen.
     */
    String recordId;
    private void initView() {
        setContentView(R.layout.activity_medical_record_detail);
        setTitleText("病历详情");
        
        Intent intent = getIntent();
        recordId = intent.getStringExtra("recordId");
        
        headerImage = (ImageView) this.findViewById(R.id.iv_header);     //医生头像
        evaluationText = (TextView) this.findViewById(R.id.tv_evaluation);
        evaluationText.setOnClickListener(new EvaluationClickListener(this));
        feedbackImage = (ImageView) this.findViewById(R.id.iv_feedback);
        
        nameText = (TextView) this.findViewById(R.id.tvname);
        hospitalText = (TextView) this.findViewById(R.id.tvHospital);
        nameText.setText(intent.getStringExtra("name"));
        hospitalText.setText(intent.getStringExtra("hospital"));        
        // The avatar URL comes straight from the intent extras, not from the detail response.
        ImageLoader.getInstance().displayImage(intent.getStringExtra("avatar"), headerImage, imageOptions);
        
        noteText = (TextView) this.findViewById(R.id.tvNote);
        itemsLayout = (LinearLayout) this.findViewById(R.id.ll_items);
        templatesLayout = (LinearLayout) this.findViewById(R.id.ll_templates);
        
        // The header comes from the intent, so the name, hospital and avatar show while the body
        // is still being fetched.
        loadRecordDetail(recordId);
    }
    
    /**
     * Maps a constitution score to a column color by lower-bound bands. Below 30 is green. From 30
     * to below 40 is yellow. From 40 to below 60 is orange. Anything from 60 up is red. For
     * example, a score of 35 fails the first test and passes the second, so it returns the color
     * for "#edd934".
     */
    protected int scoreColor(double score) {
        String color = "#fe0000";
        if (score < 30) {
            color = "#19c020";
        } else if (score < 40) {
            color = "#edd934";
        } else if (score < 60) {
            color = "#ff9b2f";
        } else {
            color = "#fe0000";
        }
        return Color.parseColor(color);
    }    
    
    /**
     * Inflated without a parent, so the caller must set LayoutParams before adding the view. Every
     * caller here passes itemParams.
     */
    public View createTemplateItem(String title, String content) {
     
        View view = View.inflate(this, R.layout.item_domr_templets, null);
        TextView titleText = (TextView) view.findViewById(R.id.tv_temp_title);
        TextView contentText = (TextView) view.findViewById(R.id.tv_temp_content);
        titleText.setText(title);
        contentText.setText(content);
     
        return view;
    }
    
    /**
     * Sends every photo URL together with the tapped position under the "image_urls" and
     * "image_index" extras, so the pager can open on the chosen image and still page through the
     * rest.
     */
    protected void startImagePager(Context context, int position, String[] imageUrls) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putExtra("image_urls", imageUrls);
        intent.putExtra("image_index", position);
        context.startActivity(intent);
    }
    
    /**
     * 获得病历详情
     */
    public void loadRecordDetail(String id) {
        // The token and id are appended as raw query parameters. A null body makes this a GET.
        // Both listeners hold this activity, so they can act on it when the response or an error
        // arrives on the main thread.
        com.android.volley.toolbox.JsonObjectRequest get = new com.android.volley.toolbox.JsonObjectRequest(ApiUrls.clinicRequireDetailSaveUrl+"?token="+getAuthToken()+"&id="+id, 
                null, 
                new MedicalRecordDetailDataCallback(this), 
                new MedicalRecordDetailErrorListener(this));
        NetworkManager.getInstance(getApplicationContext()).addToRequestQueue(get);
    }
    
    public void feedback(View view) {
        Intent intent = new Intent(this, Activity_Feedback.class);
        intent.putExtra("recordId", recordId);
        startActivity(intent);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts on the result code and ignores the request code. Code 99 closes this screen as
        // well. Code 1 hides the evaluation button so the same record cannot be rated again from
        // here.
        switch (resultCode) {
            case 99:
                finish();    
                break;
            case 1:
                evaluationText.setVisibility(View.GONE);
                break;
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }
    
    @Override
    protected void onRestart() {
        super.onRestart();        
        // Re-fetches on return from another screen, so a status change made there, such as after
        // feedback, is reflected. showDetail clears the list before rebuilding, so the items are
        // not duplicated.
        loadRecordDetail(recordId);
    }
    void showDetail(JSONObject jsonObject) {
        // A response that fails the success check changes nothing on screen.
        if (JsonResultChecker.isSuccess(jsonObject)) {
            if (jsonObject.isNull("data")) {
                noteText.setVisibility(View.VISIBLE);
            } else {
                try {
                    JSONObject data = jsonObject.getJSONObject("data");
                    // Status is kept as a string. It is compared as text here and parsed with
                    // Integer.parseInt further down to gate the diagnosis and prescription items.
                    String status = data.getString("status");
                    if (status.equalsIgnoreCase("0") || status.equalsIgnoreCase("1")) {
                        noteText.setVisibility(View.VISIBLE);
                    } else {
                        // 病历反馈评价按钮
                        if (status.equalsIgnoreCase("6")) {
                            evaluationText.setVisibility(View.VISIBLE);
                        }                       
                        if (status.equalsIgnoreCase("6") || status.equalsIgnoreCase("7")) {
                            feedbackImage.setVisibility(View.VISIBLE);
                        }
                        
                        // 模板条目
                        templatesLayout.removeAllViews();
                        // One params object is shared by every item added below, giving each a
                        // 10px bottom margin as vertical spacing.
                        LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        itemParams.setMargins(0, 0, 0, 10);
                        
                        View itemDPicsView = View.inflate(this, R.layout.item_domr_desc_pics, null);
                        TextView contentText = (TextView) itemDPicsView.findViewById(R.id.tv_desc_content);
                        String desc = data.getString("complaint");    // 描述
                        contentText.setText(desc);
                        
                        String reports = data.getString("reports");   // 图集
                        // getString reads a JSON null back as the text "null", so that text is
                        // treated the same as an absent or empty value. The same three-way check
                        // guards the tcm, audio, template and prescription fields.
                        if (null != reports && !reports.equals("null") && !TextUtils.isEmpty(reports)) { 
                            NoScrollGridView nsGridView = (NoScrollGridView) itemDPicsView.findViewById(R.id.nsgv_pics);
                            // The reports field is itself a JSON array encoded as a string, so it
                            // is parsed a second time. Only each entry's "addr" becomes a photo
                            // URL, in array order.
                            JSONArray PicsArray = new JSONArray(reports);
                            List<String> pics = new ArrayList<String>();
                            for (int i = 0; i < PicsArray.length(); i++) {
                                JSONObject pic = (JSONObject) PicsArray.get(i);
                                pic.getString("name");
                                String picUrl = pic.getString("addr");
                                pics.add(picUrl);
                            }
                            final String[] urlPics = pics.toArray(new String[pics.size()]);
                            nsGridView.setAdapter(new PhotoGridAdapter(urlPics,this));
                            nsGridView.setOnItemClickListener(new MedicalRecordDetailItemClickListener(this,urlPics));
                        }
                        itemDPicsView.setLayoutParams(itemParams);
                        // The description item is always added, even when it has no photos.
                        templatesLayout.addView(itemDPicsView);
                        
                        String tcm = data.getString("tcm");
                        if (null != tcm && !tcm.equals("null") && !TextUtils.isEmpty(tcm)) {
                            // 加载体质条目布局            
                            View typicalConstView = View.inflate(this, R.layout.item_domr_physique, null);
                            ColumnChartView columnChart = (ColumnChartView) typicalConstView.findViewById(R.id.ccv_chart);
                            // The tcm string is a nested JSON object holding the primary
                            // constitution and an "items" string, which is in turn a JSON array.
                            // Each array entry becomes one single-bar column. Its x position is
                            // the entry index, its label is groupname, and its height and color
                            // come from the "scroe" value.
                            JSONObject TCMObject = new JSONObject(tcm); // 体质数据
                            String primary = TCMObject.getString("primary"); // 主要体质
                            JSONArray TCMArray = new JSONArray(TCMObject.getString("items"));
                            List<lecho.lib.hellocharts.model.AxisValue> aixs = new ArrayList<lecho.lib.hellocharts.model.AxisValue>();
                            List<lecho.lib.hellocharts.model.Column> values = new ArrayList<lecho.lib.hellocharts.model.Column>();
                            for (int i = 0; i < TCMArray.length(); i++) {
                                JSONObject rowItem = (JSONObject) TCMArray.get(i);
                                double score = rowItem.getDouble("scroe");
                                String groupname = rowItem.getString("groupname");
                                List<lecho.lib.hellocharts.model.SubcolumnValue> itemValues = new ArrayList<lecho.lib.hellocharts.model.SubcolumnValue>();
                                itemValues.add(new lecho.lib.hellocharts.model.SubcolumnValue((float) score, scoreColor(score)));  // 分数，颜色
                                aixs.add(new lecho.lib.hellocharts.model.AxisValue(i).setLabel(groupname));
                                values.add(new lecho.lib.hellocharts.model.Column(itemValues).setHasLabels(true));
                            }
                            lecho.lib.hellocharts.model.ColumnChartData chartData = new lecho.lib.hellocharts.model.ColumnChartData(values);      // 组数据
                            chartData.setAxisXBottom(new lecho.lib.hellocharts.model.Axis(aixs).setHasLines(false).setTextColor(Color.parseColor("#a4a4a4")));  // 分类数据
                            columnChart.setColumnChartData(chartData);
                            // Selection, clicks and zoom are all turned off, so the chart acts as
                            // a static picture inside the scrolling list.
                            columnChart.setValueSelectionEnabled(false);           // 不可选择
                            columnChart.setClickable(false);                       // 不可点击
                            columnChart.setZoomEnabled(false);                     // 不可缩放
                            
                            // 设置数据
                            TextView primaryText = (TextView) typicalConstView.findViewById(R.id.tv_tcm_primary);
                            primaryText.setText(primary);
                            typicalConstView.setLayoutParams(itemParams);
                            templatesLayout.addView(typicalConstView);
                        } 
                        
                        String audio = data.getString("audio");
                        if (null != audio && !audio.equals("null") && !TextUtils.isEmpty(audio)) { 
                            // 录音
                            View audioView = View.inflate(this, R.layout.item_domr_audio, null);
                            CompMrAudio recorder = (CompMrAudio) audioView.findViewById(R.id.cma_audiorecorder);
                            // The audio value from the record is handed to the player widget as
                            // is.
                            recorder.setAudio_file(audio);
                            audioView.setLayoutParams(itemParams);
                            templatesLayout.addView(audioView);
                        }

                        String template = data.getString("template");
                        if (null != template && !template.equals("null") && !TextUtils.isEmpty(template)) {
                            JSONArray templateArray = new JSONArray(template);
                            for (int i = 0; i < templateArray.length(); i++) {
                                JSONObject rowTemplate = (JSONObject) templateArray.get(i);
                                String title = rowTemplate.getString("title");
                                String content = rowTemplate.getString("content");
                                // A template whose content is empty is skipped entirely, title
                                // included.
                                if (!TextUtils.isEmpty(content)) {
                                    // The content holds the literal characters
                                    // backslash-r-backslash-n, not real line breaks. Those four
                                    // characters are turned into a newline. For example, "a\r\nb"
                                    // shows as two lines, "a" and "b".
                                    View templetsView = createTemplateItem(title, content.replace("\\r\\n", "\n"));
                                    templetsView.setLayoutParams(itemParams);      // 设置item之间的垂直间距
                                    templatesLayout.addView(templetsView);
                                }
                            }
                        }
                        
                        String mrTongue = data.getString("tongue");               // 舌象
                        // Tongue and pulse are added for every status above 1, with no numeric
                        // gate.
                        View tonImage = createTemplateItem("舌像:", mrTongue);   
                        tonImage.setLayoutParams(itemParams);      // 设置item之间的垂直间距
                        templatesLayout.addView(tonImage);

                        String mrPulse = data.getString("pulse");                 // 脉象
                        View pulImage = createTemplateItem("脉象:", mrPulse);
                        pulImage.setLayoutParams(itemParams);      // 设置item之间的垂直间距
                        templatesLayout.addView(pulImage);
                        
                        String mrdiagCN = data.getString("DiagCN");               // 辨证(中医诊断病名,证型)
                        View ctImage = createTemplateItem("辨证(中医诊断病名,证型):", mrdiagCN);
                        ctImage.setLayoutParams(itemParams);      // 设置item之间的垂直间距
                        templatesLayout.addView(ctImage);
                        // These diagnosis items are still added at status 2 to 5 but hidden, so
                        // they keep their place in the list.
                        if (Integer.parseInt(status) <= 5) {
                            ctImage.setVisibility(View.GONE);
                        }

                        String mrdiagWE = data.getString("DiagWE");              // 辨病(西医诊断)
                        View wmImage = createTemplateItem("辨病(西医诊断):", mrdiagWE);
                        wmImage.setLayoutParams(itemParams);      // 设置item之间的垂直间距
                        templatesLayout.addView(wmImage);
                        if (Integer.parseInt(status) <= 5) {
                            wmImage.setVisibility(View.GONE);
                        }

                        String mrOTT = data.getString("OTT");                   // 其他治疗
                        View otImage = createTemplateItem("其他治疗:", mrOTT);
                        otImage.setLayoutParams(itemParams);      // 设置item之间的垂直间距
                        templatesLayout.addView(otImage);
                        if (Integer.parseInt(status) <= 5) {
                            otImage.setVisibility(View.GONE);
                        }
                        
                        String mrPPN = data.getString("PPN");                  // 方名
                        View pnImage = createTemplateItem("方名:", mrPPN);
                        pnImage.setLayoutParams(itemParams);      // 设置item之间的垂直间距
                        templatesLayout.addView(pnImage);                       
                        // This check uses < 5 where the items around it use <= 5. So at status 5
                        // the prescription name is visible while the diagnosis, treatment, method,
                        // acupuncture and prescription items stay hidden.
                        if (Integer.parseInt(status) < 5) {
                            pnImage.setVisibility(View.GONE);
                        }

                        String mrTherapy = data.getString("Therapy");           // 治法
                        View tpImage = createTemplateItem("治法:", mrTherapy);
                        tpImage.setLayoutParams(itemParams);      // 设置item之间的垂直间距
                        templatesLayout.addView(tpImage);                       
                        if (Integer.parseInt(status) <= 5) {
                            tpImage.setVisibility(View.GONE);
                        }

                        String mrAcupuncture = data.getString("Acupuncture");   // 针灸
                        View AcuImage = createTemplateItem("针灸:", mrAcupuncture);
                        AcuImage.setLayoutParams(itemParams);      // 设置item之间的垂直间距
                        templatesLayout.addView(AcuImage);                      
                        if (Integer.parseInt(status) <= 5) {
                            AcuImage.setVisibility(View.GONE);
                        }

                        // The prescription view is always inflated and added. Its fields are
                        // filled only for status 6 or 7 with a non-empty prescription, and
                        // otherwise they keep the layout's own text.
                        View prescriptionView = View.inflate(this, R.layout.item_domr_prescription, null);
                        TextView pPresWriteTime = (TextView) prescriptionView.findViewById(R.id.tv_pres_write_time);
                        TextView pPresType = (TextView) prescriptionView.findViewById(R.id.tv_pres_type);
                        TextView pPresContent = (TextView) prescriptionView.findViewById(R.id.tv_pres_content);
                        TextView pPresTakeType = (TextView) prescriptionView.findViewById(R.id.tv_pres_take_type);
                        TextView pPresPropose = (TextView) prescriptionView.findViewById(R.id.tv_pres_propose);

                        //处方处理 
                        if ("6".equals(status) || "7".equals(status)) {
                            // 处理后 加载处方笺
                            String prescription = data.getString("prescription");//处方信息
                            if (null != prescription && !prescription.equals("null") && !TextUtils.isEmpty(prescription)) {  
                                JSONObject prescriptionObject = new JSONObject(prescription);//处方对象
                            
                                String preItems = prescriptionObject.getString("items");//处方内容
                                String preType = prescriptionObject.getString("type");//处方类型、1：草药、2：成药、3：西药
                                String propose = prescriptionObject.getString("propose"); //医嘱
                                String  taketime = prescriptionObject.getString("taketime"); //服用时间
                                String prestime=prescriptionObject.getString("prestime");//开方时间
                                String takemethod=prescriptionObject.getString("takemethod");//服用方法
                                String takedate = prescriptionObject.getString("takedate");//服药天数
                                String takedose = prescriptionObject.getString("takedose");//每次剂量    
                                String takenum = prescriptionObject.getString("takenum");//每天次数
                                String taketotal = prescriptionObject.getString("taketotal");//共多少次

                                StringBuffer pres =new StringBuffer();

                                pPresWriteTime.setText(prestime);
                                // The type code maps "1" to herbal, "2" to patent medicine and "3"
                                // to Western medicine. Any other code shows an empty label.
                                if("1".equals(preType)){
                                    pPresType.setText("草药");
                                }else if("2".equals(preType)){
                                    pPresType.setText("成药");
                                }else if("3".equals(preType)){
                                    pPresType.setText("西药");
                                }else{
                                    pPresType.setText("");
                                }

                                pPresContent.setText(preItems);
                                // Builds a three-line text. The last line joins days, dose per
                                // time, times per day and total times. For example, takedate 7,
                                // takedose 1, takenum 2 and taketotal 14 give "服药次数:7天1剂每天2次共14次".
                                pPresTakeType.setText("服用方法:" + takemethod + "\n"
                                        + "服用时间:" + taketime + "\n"
                                        + "服药次数:" + takedate + "天" + takedose +"剂每天"+ takenum +"次共"+ taketotal  +"次");
                                pPresPropose.setText(propose);
                            }
                        }
                        prescriptionView.setLayoutParams(itemParams);      // 设置item之间的垂直间距
                        templatesLayout.addView(prescriptionView);
                        if (Integer.parseInt(status) <= 5) {
                            prescriptionView.setVisibility(View.GONE);   
                        }
                    }
                } catch (JSONException e) {
                    // A missing key or malformed nested JSON stops the rebuild at that point.
                    // Items added before the failure stay on screen and later ones are not added.
                    e.printStackTrace();
                }
            }
        }
    
        
    
    }

}
