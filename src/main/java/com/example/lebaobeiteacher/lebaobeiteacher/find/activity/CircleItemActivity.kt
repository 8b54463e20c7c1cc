/*
 * Lists the class-circle items for the stored comid and uid, and opens CircleDetailActivity for a
 * tapped item. onCreate runs initView (presenter, comid, uid), then initRecyclerView (adapter,
 * click and back handlers), then initData, which shows the progress bar and starts the presenter
 * request. The presenter replies through getItemSuccess or getItemError, and both hide the
 * progress bar.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.find.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import com.example.lebaobeiteacher.R
import com.example.lebaobeiteacher.lebaobeiteacher.find.adapter.CircleItemAdapter
import com.example.lebaobeiteacher.lebaobeiteacher.find.mvp.model.CircleItem
import com.example.lebaobeiteacher.lebaobeiteacher.find.mvp.presenter.CircleItemPresenter
import com.example.lebaobeiteacher.lebaobeiteacher.find.mvp.view.CircleItemView
import com.telbelio.mvplibrary.utils.SPUtils
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import kotlinx.android.synthetic.main.activity_circle_item.*

class CircleItemActivity : RxAppCompatActivity(),CircleItemView {

    private lateinit var presenter: CircleItemPresenter
    private lateinit var uid: String
    private lateinit var comid: String
    private lateinit var adapter: CircleItemAdapter
    private val list = java.util.ArrayList<CircleItem.Data>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_circle_item)
        // initRecyclerView and initData read fields set here, so this call must come first.
        initView()
        initRecyclerView()
        initData()
    }

    private fun initView() {
        presenter = CircleItemPresenter(this)
        comid = SPUtils.get(this,"comid","") as String
        uid = SPUtils.get(this,"uid","") as String
    }

    private fun initRecyclerView() {
        rv_circle.layoutManager = LinearLayoutManager(this)
        adapter = CircleItemAdapter(this, list)
        rv_circle.adapter = adapter
        adapter.setOnClickListener {            //跳转到详情页面
            val intent = Intent(this@CircleItemActivity, CircleDetailActivity::class.java)
            // The clicked item's value goes out as "classquanid", the extra CircleDetailActivity
            // reads to load that post.
            intent.putExtra("classquanid",it)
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
        presenter.getItem(comid,uid,bindToLifecycle())
    }

    override fun getItemSuccess(circleItem: CircleItem) {
        pb_progress.visibility = View.GONE
        // Data reaches the adapter only through setData, and this activity never adds to the list
        // field it passed in.
        adapter.setData(circleItem.data)
    }

    override fun getItemError(message: String) {
        pb_progress.visibility = View.GONE
        // Unlike the detail screen, a failure here is also shown to the user as a short toast.
        Toast.makeText(this,message,Toast.LENGTH_SHORT).show()
    }
}
