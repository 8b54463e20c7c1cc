/*
 * Shows one class-circle post, fetched by its classquanid, in a RecyclerView. onCreate must run
 * initView (stored comid and uid, plus the Intent's classquanid), then initRecycleView (adapter
 * built with uid, callbacks wired), then initData (presenter request). The presenter answers
 * through the CircleDetailView callbacks, which hide the progress bar and, on success, give the
 * adapter a one-item list.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.find.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.example.lebaobeiteacher.R
import com.example.lebaobeiteacher.lebaobeiteacher.find.adapter.ClassCircleAdapter
import com.example.lebaobeiteacher.lebaobeiteacher.find.mvp.model.ClassCircle
import com.example.lebaobeiteacher.lebaobeiteacher.find.mvp.presenter.CircleDetailPresenter
import com.example.lebaobeiteacher.lebaobeiteacher.find.mvp.view.CircleDetailView
import com.telbelio.mvplibrary.utils.SPUtils
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import kotlinx.android.synthetic.main.activity_circle_detail.*

class CircleDetailActivity : RxAppCompatActivity(),CircleDetailView {

    private lateinit var presenter: CircleDetailPresenter
    private lateinit var uid: String
    private lateinit var comid: String
    private lateinit var classquanid: String
    private lateinit var circleAdapter: ClassCircleAdapter
    private val list = ArrayList<ClassCircle.Data.Items>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_circle_detail)
        // Order matters: reading a lateinit field such as uid or presenter before initView sets it
        // throws.
        initView()
        initRecycleView()
        initData()
    }

    private fun initView() {
        presenter = CircleDetailPresenter(this)
        comid = SPUtils.get(this,"comid","") as String
        uid = SPUtils.get(this,"uid","") as String
        // This is the "classquanid" extra that CircleItemActivity puts when one of its items is
        // clicked.
        classquanid = intent.getStringExtra("classquanid")
    }

    private fun initRecycleView() {
        rv_circle.layoutManager = LinearLayoutManager(this)
        circleAdapter = ClassCircleAdapter(this, list, uid)
        rv_circle.adapter = circleAdapter

        circleAdapter.setOnCommentClickListener { position, cPosition ->

        }
        //评论的长按点击
        circleAdapter.setOnLongCommentClickListener { position, cPosition ->

        }
        //点赞
        circleAdapter.setOnPraiseClickListener { position, v ->

        }
        circleAdapter.setOnItemDeleteClickListener {                //删除的回调
            position ->
        }

        // The callback argument is handed to VideoActivity as its "path" extra.
        circleAdapter.setOnVideoClickListener {
            val intent = Intent(this@CircleDetailActivity, VideoActivity::class.java)
            intent.putExtra("path",it)
            startActivity(intent)
        }
        toolbar.setNavigationOnClickListener {
            finish()
        }
    }

    private fun initData() {
        pb_progress.visibility = View.VISIBLE
        // bindToLifecycle ties the request to this activity's lifecycle, so it is disposed when
        // the activity is destroyed.
        presenter.getDetail(comid,classquanid,bindToLifecycle())
    }

    override fun getDetailSuccess(item: ClassCircle.Data.Items) {
        pb_progress.visibility = View.GONE
        // A fresh one-item list is passed to setData, and this local shadows the list field given
        // to the adapter.
        val list = ArrayList<ClassCircle.Data.Items>()
        list.add(item)
        circleAdapter.setData(list)
    }

    override fun getDetailError(message: String) {
        pb_progress.visibility = View.GONE
    }
}
