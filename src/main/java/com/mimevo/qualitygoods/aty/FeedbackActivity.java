package com.mimevo.qualitygoods.aty;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimevo.qualitygoods.R;
import com.mimevo.qualitygoods.view.CustomToolBar;

/**
 * Feedback screen with a text field, an image list and a contact field. Only the toolbar is set up
 * here.
 */
public class FeedbackActivity extends AppCompatActivity {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.feedback_et)
    EditText feedbackEt;
    @BindView(R.id.feedback_imag_rv)
    RecyclerView feedbackImagRv;
    @BindView(R.id.feedback_contact_et)
    EditText feedbackContactEt;
    @BindView(R.id.feedback_commit)
    TextView feedbackCommit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // Must follow setContentView. Before it the bound fields stay null.
        ButterKnife.bind(this);
        CustomToolBar toolBarUtil = new CustomToolBar(this, toolbar);
        toolBarUtil.setToolbarTitle("留言反馈");
        toolBarUtil.setLeftBack();
    }

    @OnClick(R.id.feedback_commit)
    public void onViewClicked() {
    }

}
