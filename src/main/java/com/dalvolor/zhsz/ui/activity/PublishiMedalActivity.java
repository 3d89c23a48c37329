/*
 * Lets a teacher award a chosen medal to one or more students, with a score, a text note, images
 * or video and up to three audio clips. The caller passes the medal and a type through
 * startActivity; the type picks positive or negative scores, and the medal fills the header.
 * Selections come back from other screens through onActivityResult and are kept in the list
 * fields. Publishing sends all of them through the presenter. The presenter then calls back
 * onFinish to hide the loading dialog and onAddSuc to show a success popup, notify listeners and
 * close.
 */
package com.dalvolor.zhsz.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chaychan.uikit.powerfulrecyclerview.PowerfulRecyclerView;
import com.dalvolor.zhsz.R;
import com.dalvolor.zhsz.adapter.AudioListAdapter;
import com.dalvolor.zhsz.adapter.FullyGridLayoutManager;
import com.dalvolor.zhsz.adapter.GridImageAdapter;
import com.dalvolor.zhsz.bean.AudioBean;
import com.dalvolor.zhsz.event.RefreshPublishMedalSucEvent;
import com.dalvolor.zhsz.mvp.module.TeacherCommonMedalResponse;
import com.dalvolor.zhsz.mvp.presenter.AwardMedalToStudentPresenter;
import com.dalvolor.zhsz.mvp.view.IawardMedalToStudentView;
import com.dalvolor.zhsz.util.AppTools;
import com.dalvolor.zhsz.util.ToastUtil;
import com.dalvolor.zhsz.view.BottomPhotoPopupWindow;
import com.dalvolor.zhsz.view.CustomTextView;
import com.dalvolor.zhsz.view.LoadingDialog;
import com.dalvolor.zhsz.view.PublishMedalSucPopupWindow;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * The base class builds the presenter through createPresenter and supplies the layout through
 * provideContentViewId; the view interface gives the presenter its callbacks.
 */
public class PublishiMedalActivity extends BaseActivity<AwardMedalToStudentPresenter> implements IawardMedalToStudentView {
    @Bind(R.id.title_bar)
    CustomTextView mTitleBar;
    @Bind(R.id.recycler_photo)
    RecyclerView mRecyclerPhoto;
    @Bind(R.id.rv_medal_audio)
    PowerfulRecyclerView mRvMedalAudio;
    @Bind(R.id.lyt_main)
    LinearLayout mRoot;
    @Bind(R.id.iv_medal)
    ImageView mIvMedal;
    @Bind(R.id.tv_medal)
    TextView mTvMedal;
    @Bind(R.id.tv_word_num)
    TextView mTvWordNum;
    @Bind(R.id.tv_student)
    TextView mTvStudent;
    @Bind(R.id.btn1)
    RadioButton mRb1;
    @Bind(R.id.btn2)
    RadioButton mRb2;
    @Bind(R.id.btn3)
    RadioButton mRb3;
    @Bind(R.id.btn4)
    RadioButton mRb4;
    @Bind(R.id.btn5)
    RadioButton mRb5;
    @Bind(R.id.hint)
    TextView mHint;
    @Bind(R.id.et_desc)
    EditText mEtDesc;
    /**
     * Read from the launching intent; only its id, image URL and name are used.
     */
    private TeacherCommonMedalResponse mMedalInfo;
    private BottomPhotoPopupWindow mPhotoPopupWindow;
    private PublishMedalSucPopupWindow mPublishMedalSucPopupWindow;
    /**
     * Score sent with the award, as a signed string from "1" to "5" or "-1" to "-5". It starts at
     * "1" for the positive type and changes only through setRadio or initRadioText.
     */
    String mScore = "1";




    @Override
    protected int provideContentViewId() {
        return R.layout.activity_publish_medal;
    }

    /**
     * The layout fields are used here right after super.onCreate, so they must already be bound by
     * then.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLoadingDialog = new LoadingDialog(this,"");
        // Three columns for the photo grid.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        mRecyclerPhoto.setLayoutManager(manager);

        // The audio adapter shares audioList itself, so items added in onActivityResult appear
        // after notifyDataSetChanged.
        mAudioAdapter = new AudioListAdapter(this, audioList);
        mRvMedalAudio.setAdapter(mAudioAdapter);

        // The photo adapter shows an add tile wired to onAddPicClickListener and is limited to
        // five items, matching maxSelectNum in the gallery call.
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(5);
        mRecyclerPhoto.setAdapter(adapter);
        mEtDesc.addTextChangedListener(textWatcher);
        // Tapping a grid item opens a preview that matches its media type; the size check avoids
        // an index error on an empty list.
        adapter.setOnItemClickListener((position, v) -> {
            if (selectList.size() > 0) {
                LocalMedia media = selectList.get(position);
                String pictureType = media.getPictureType();
                // Turns the stored picture type into the library's image, video or audio constant;
                // a type that matches none of the cases does nothing.
                int mediaType = PictureMimeType.pictureToVideo(pictureType);
                switch (mediaType) {
                    case PictureConfig.TYPE_IMAGE:
                        // 预览图片
                        PictureSelector.create(PublishiMedalActivity.this).externalPicturePreview(position, selectList);
                        break;
                    case PictureConfig.TYPE_VIDEO:
                        // 预览视频
                        PictureSelector.create(PublishiMedalActivity.this).externalPictureVideo(media.getPath());
                        break;
                    case PictureConfig.TYPE_AUDIO:
                        // 预览音频
                        PictureSelector.create(PublishiMedalActivity.this).externalPictureAudio(media.getPath());
                        break;
                }
            }
        });
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Type 1 means positive scoring; any other value, including 0 when the key is missing,
            // means negative scoring.
            mType = bundle.getInt("type");
            // Relies on mScoreButtons already holding the buttons; with an empty list it changes
            // nothing.
            initRadioText();
            mMedalInfo = (TeacherCommonMedalResponse) bundle.getSerializable("medalInfo");
            if (mMedalInfo != null) {
                mMedalId = mMedalInfo.getId();
                // The default medal image is shown while loading and on failure, and every cached
                // form of the image is kept on disk.
                RequestOptions options = new RequestOptions().centerCrop().placeholder(R.mipmap.medal).error(R.mipmap.medal).diskCacheStrategy(DiskCacheStrategy.ALL);
                Glide.with(this).load(mMedalInfo.getImg_url()).apply(options).into(mIvMedal);
                mTvMedal.setText(mMedalInfo.getMedal_name());
            }

        }
        // Asks for the microphone up front, because both recording screens reached from here need
        // it.
        verifyPermissions(PublishiMedalActivity.this);
    }


    public void verifyPermissions(Activity activity) {
        // Runtime permissions exist only from API 23, so older devices skip the check; any
        // exception is only printed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                //检测是否有录音权限
                int permission = ActivityCompat.checkSelfPermission(activity,
                        Manifest.permission.RECORD_AUDIO);
                if (permission != PackageManager.PERMISSION_GRANTED) {
                    // 没有录音权限，去申请录音权限

                    ActivityCompat.requestPermissions(activity, PERMISSIONS_AUDIO, REQUEST_PERMISSIONS_AUDIO);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    protected AwardMedalToStudentPresenter createPresenter() {
        return new AwardMedalToStudentPresenter(this);
    }

    /**
     * Fills mScoreButtons in display order, so index 0 is the "1" button; setRadio and
     * initRadioText both depend on that order.
     */
    @Override
    public void initView() {
        super.initView();

        mScoreButtons.add(mRb1);
        mScoreButtons.add(mRb2);
        mScoreButtons.add(mRb3);
        mScoreButtons.add(mRb4);
        mScoreButtons.add(mRb5);
        initTitleBar();
    }

    /**
     * Makes the title bold; the back icon acts like the system back key, and the right text has no
     * action of its own.
     */
    public void initTitleBar() {
        mTitleBar.getCenterTv().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTitleBar.setOnTextViewClickListener(new CustomTextView.OnTextViewClickListener() {

            @Override
            public void OnLeftImgClick() {
                super.OnLeftImgClick();
                onBackPressed();
            }

            @Override
            public void OnRightTvClick() {
                super.OnRightTvClick();

            }

        });
    }

    /**
     * One handler for the audio row, the five score buttons, publish and the student row, told
     * apart by view id.
     */
    @OnClick({R.id.ll_audio, R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5, R.id.tv_publish, R.id.lyt_student,})
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.ll_audio:
                // Audio is limited to three clips; at three or more a toast is shown and no
                // recorder opens.
                if (audioList.size() < 3) {
                    Intent mIntent = new Intent();
                    mIntent.setClass(this, RecordAudioDialogActivity.class);
                    startActivityForResult(mIntent, GET_AUDIO);
                } else {
                    ToastUtil.show(this,"最多添加三个音频文件");
                }

                break;
            case R.id.btn1:
                setRadio(1);
                break;
            case R.id.btn2:
                setRadio(2);
                break;
            case R.id.btn3:
                setRadio(3);
                break;
            case R.id.btn4:
                setRadio(4);
                break;
            case R.id.btn5:
                setRadio(5);
                break;
            case R.id.tv_publish:
                // Publishing needs at least one chosen student; studentsID stays empty until a
                // student result comes back.
                if (studentsID != null && !studentsID.equals("")) {
                    ArrayList<String> pathList = new ArrayList<>();
                    for (int i = 0; i < selectList.size(); i++) {
                        // Uses the compressed file when its path is non-null and at least 4
                        // characters, otherwise the original; for example, an image with compress
                        // path null is sent from getPath.
                        if (selectList.get(i).getCompressPath() != null && selectList.get(i).getCompressPath().length() >= 4) {
                            pathList.add(selectList.get(i).getCompressPath());

                        } else {
                            pathList.add(selectList.get(i).getPath());
                        }
                    }
                    // Audio clip URLs follow the media paths in the same list, so all files go up
                    // in one multipart map.
                    for (int i = 0; i < audioList.size(); i++) {
                        pathList.add(audioList.get(i).getUrl());
                    }
                    Map<String, RequestBody> bodyMap = AppTools.getImgRequestBody(pathList);
                    // The dialog stays until the presenter calls onFinish.
                    if (mLoadingDialog != null) {
                        mLoadingDialog.show();
                    }
                    // Sends the user's token, user id and class id, the medal id, the comma-joined
                    // student ids, the current score, the note text and the file map in one
                    // request.
                    mPresenter.awardMedalToStudent("eas","YOUR_APP_SECRET", mApp.getUserBean().getToken(), mApp.getUserBean().getUserid(), mMedalId, studentsID, mApp.getUserBean().getClassid(), mScore, mEtDesc.getText().toString(), "2", bodyMap);
                } else {
                    ToastUtil.show(this,"请选择学生");
                }
                break;
            case R.id.lyt_student:
                // The student list depends on the user's class, so without a class id only a toast
                // is shown.
                if (mApp.getUserBean().getClassid() == null) {
                    ToastUtil.show(this,"请先选择班级");
                } else {
                    // Passes the current ids and names to the chooser; its answer returns under
                    // REQUEST_CODE_STUDENT.
                    ChooseStudentActivity.startActivity(this, mSelectids, mSelectNames, REQUEST_CODE_STUDENT);
                }

                break;
        }
    }


    /**
     * The grid's add tile opens a bottom popup rooted at the main layout, and its rows are handled
     * by onItemClickPhotoChoose.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            mPhotoPopupWindow = new BottomPhotoPopupWindow(PublishiMedalActivity.this, onItemClickPhotoChoose);
            mPhotoPopupWindow.showAtLocation((View) findViewById(R.id.lyt_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    };

    /**
     * Row 0 opens the gallery and row 1 opens the recorder; the popup is dismissed before either
     * starts.
     */
    AdapterView.OnItemClickListener onItemClickPhotoChoose = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            if (mPhotoPopupWindow != null) {
                mPhotoPopupWindow.dismiss();
            }

            switch (position) {
                case 0://打开相册
                    // Any media type, 1 to 5 items with the camera allowed and compression on; the
                    // current selectList is passed back in, so earlier picks show as selected.
                    PictureSelector.create(PublishiMedalActivity.this)
                            .openGallery(chooseMode)
                            .maxSelectNum(5)
                            .minSelectNum(1)
                            .imageSpanCount(4)
                            .selectionMode(PictureConfig.MULTIPLE)
                            .compressGrade(3)
                            .isCamera(true)
                            .isZoomAnim(true)
                            .enableCrop(false)
                            .compress(true)
                            .compressMode(compressMode)
                            .glideOverride(160, 160)
                            .openClickSound(false)
                            .selectionMedia(selectList)
                            .videoMaxSecond(15)
                            .recordVideoSecond(30)
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                    break;
                case 1://录音
                    Intent mIntent = new Intent();
                    mIntent.setClass(PublishiMedalActivity.this, RecordActivity.class);
                    // A recording comes back under GET_RECORD and is added to the photo grid, not
                    // to audioList.
                    startActivityForResult(mIntent, GET_RECORD);
                    if (mPhotoPopupWindow != null) {
                        mPhotoPopupWindow.dismiss();
                    }
                    break;

            }

        }
    };


    /**
     * Only RESULT_OK results are used; a cancelled screen leaves every list and field as it was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Starts from an empty bundle, but getExtras can still give null, which the GET_RECORD and
        // GET_AUDIO branches check for.
        Bundle bundle = new Bundle();
        if (data != null) {
            bundle = data.getExtras();
        }
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // Replaces the whole selection with what the gallery returns, so items removed
                    // in the picker also leave the grid.
                    selectList = PictureSelector.obtainMultipleResult(data);
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();

                    break;
                // Appends to selectList; a recording is added as an empty LocalMedia when there
                // are no extras.
                case GET_RECORD:
                    LocalMedia recordData = new LocalMedia();
                    if (bundle != null) {
                        recordData = (LocalMedia) bundle.getSerializable("data");
                    }
                    selectList.add(recordData);
                    adapter.notifyDataSetChanged();
                    break;
                // Adds one clip per result and skips it when the extra is missing.
                case GET_AUDIO:
                    if (bundle != null) {
                        AudioBean audioBean = (AudioBean) bundle.getSerializable("data");
                        if (audioBean != null) {
                            audioList.add(audioBean);
                            mAudioAdapter.notifyDataSetChanged();
                        }
                    }

                    break;
                // Rebuilds studentsID by joining the returned ids with commas; for example, ["7",
                // "9", "12"] becomes "7,9,12".
                case REQUEST_CODE_STUDENT:
                    mSelectids = bundle.getStringArrayList("ids");
                    for (int i = 0; i < mSelectids.size(); i++) {
                        if (i == 0) {
                            studentsID = mSelectids.get(i);
                        } else {
                            studentsID = studentsID + "," + mSelectids.get(i);
                        }
                    }
                    // The names are joined the same way for display in mTvStudent.
                    mSelectNames = bundle.getStringArrayList("names");
                    for (int i = 0; i < mSelectNames.size(); i++) {
                        if (i == 0) {
                            mCheckStudensName = mSelectNames.get(i);
                        } else {
                            mCheckStudensName = mCheckStudensName + "," + mSelectNames.get(i);
                        }
                    }
                    mTvStudent.setText(mCheckStudensName);
                    break;
            }
        }
    }


    /**
     * The five score buttons in order, filled by initView.
     */
    private ArrayList<RadioButton> mScoreButtons = new ArrayList<>();

    /**
     * Highlights the first position buttons and clears the rest, then sets mScore to position; for
     * example, setRadio(3) with type 1 lights "+1" to "+3" and sets mScore to "3", while any other
     * type gives "-3".
     */
    void setRadio(int position) {
        for (int i = 0; i < mScoreButtons.size(); i++) {
            // Index i is lit when i < position, so position 1 lights only the first button.
            if (i < position) {
                if (mType == 1) {
                    mScoreButtons.get(i).setBackgroundResource(R.mipmap.lssued_icon_score_sel);
                } else {
                    mScoreButtons.get(i).setBackgroundResource(R.mipmap.lssued_icon_fuscore_sel);
                }
                mScoreButtons.get(i).setTextColor(getResources().getColor(R.color.white));
            } else {
                mScoreButtons.get(i).setBackgroundResource(R.mipmap.lssued_icon_score_nor);
                mScoreButtons.get(i).setTextColor(getResources().getColor(R.color.text_desc));
            }
            // Relabels each button as it goes, so the labels always follow the current type.
            if (mType == 1) {
                mScore = position + "";
                mScoreButtons.get(i).setText("+" + (i + 1));
            } else {
                mScore = "-" + position;
                mScoreButtons.get(i).setText("-" + (i + 1));
            }

        }

    }

    /**
     * Puts the starting state in place: labels +1 to +5 or -1 to -5, the first button shown as
     * selected, the rest normal.
     */
    void initRadioText() {
        for (int i = 0; i < mScoreButtons.size(); i++) {
            if (mType == 1) {
                mScoreButtons.get(i).setText("+" + (i + 1));
                if (i == 0) {
                    mScoreButtons.get(i).setBackgroundResource(R.mipmap.lssued_icon_score_sel);
                } else {
                    mScoreButtons.get(i).setBackgroundResource(R.mipmap.lssued_icon_score_nor);
                }
            } else {
                mScoreButtons.get(i).setText("-" + (i + 1));
                if (i == 0) {
                    mScoreButtons.get(i).setBackgroundResource(R.mipmap.lssued_icon_fuscore_sel);
                    // In negative mode the starting score must also change to match the first
                    // button; positive mode keeps the field's default "1".
                    mScore = "-1";

                } else {
                    mScoreButtons.get(i).setBackgroundResource(R.mipmap.lssued_icon_score_nor);
                }
            }

        }

    }

    @Override
    public void onError() {

    }


    /**
     * Hides the placeholder hint while the note has text and shows its length.
     */
    private TextWatcher textWatcher = new TextWatcher() {

        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            if (s.length() > 0) {
                mHint.setVisibility(View.GONE);
            } else {
                mHint.setVisibility(View.VISIBLE);
            }
            // Shows the current character count, updated on every edit.
            mTvWordNum.setText(s.length() + "");
        }

        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        public void afterTextChanged(Editable s) {
        }

    };
    /**
     * Chosen images, videos and recordings in grid order; the gallery result replaces it and
     * recordings are appended.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private GridImageAdapter adapter;
    /**
     * Passed to the picker as its compression mode.
     */
    private int compressMode = 2;
    private int chooseMode = PictureMimeType.ofAll();
    private AudioListAdapter mAudioAdapter;
    private File mAudioDir;

    private final int REQUEST_PERMISSIONS_AUDIO = 1;

    /**
     * Request codes for the recorder reached from the popup and the audio dialog; both are public
     * and must not clash with PictureConfig.CHOOSE_REQUEST or REQUEST_CODE_STUDENT.
     */
    public static final int GET_RECORD = 10001;
    public static final int GET_AUDIO = 10002;

    private String[] PERMISSIONS_AUDIO = {
            Manifest.permission.RECORD_AUDIO
    };
    int mType;
    /**
     * Last chosen student ids and names, sent back to the chooser so it opens with them.
     */
    ArrayList<String> mSelectids = new ArrayList<>();
    private ArrayList<AudioBean> audioList = new ArrayList<>();
    private String mMedalId = "";
    /**
     * Comma-joined student ids sent with the award; empty means no student is chosen yet.
     */
    private String studentsID = "";
    private String mCheckStudensName = "";
    ArrayList<String> mSelectNames = new ArrayList<>();


    public static final int REQUEST_CODE_STUDENT = 10004;

    /**
     * Starts this screen; type picks positive (1) or negative scoring, and medalInfo fills the
     * header and gives the medal id.
     */
    public static void startActivity(Activity fromActivity, int type, TeacherCommonMedalResponse medalInfo) {
        Intent mIntent = new Intent(fromActivity, PublishiMedalActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("medalInfo", medalInfo);
        mBundle.putInt("type", type);
        mIntent.putExtras(mBundle);
        fromActivity.startActivity(mIntent);
    }

    /**
     * Created in onCreate, shown on publish and dismissed in onFinish.
     */
    public LoadingDialog mLoadingDialog;

    /**
     * Presenter callback when the request ends; hides the loading dialog.
     */
    @Override
    public void onFinish() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Presenter callback on a successful award.
     */
    @Override
    public void onAddSuc() {
        mPublishMedalSucPopupWindow = new PublishMedalSucPopupWindow(PublishiMedalActivity.this,"颁发勋章");
        mPublishMedalSucPopupWindow.showAtLocation((View) findViewById(R.id.lyt_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Lets other screens refresh after the award.
        EventBus.getDefault().post(new RefreshPublishMedalSucEvent());
        // Waits 1200 ms so the success popup stays visible before the activity closes.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1200);
    }

}
