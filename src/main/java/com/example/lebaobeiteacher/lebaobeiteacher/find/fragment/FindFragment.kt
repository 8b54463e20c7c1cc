/*
 * Shows the find tab as a menu of four tiles. The first three tiles each start their own activity:
 * class circle, look and hear. The fourth tile only shows a short toast saying the feature is
 * still in development. All tile listeners are wired once, after the view exists.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.find.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.example.lebaobeiteacher.R
import com.example.lebaobeiteacher.lebaobeiteacher.find.activity.ClassCircleActivity
import com.example.lebaobeiteacher.lebaobeiteacher.find.activity.HearActivity
import com.example.lebaobeiteacher.lebaobeiteacher.find.activity.LookActivity

class FindFragment: Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_find, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Wiring the listeners here, not in onCreateView, matters because requireView throws until
        // onCreateView has returned a view.
        initListener()
    }

    private fun initListener() {
        requireView().findViewById<ConstraintLayout>(R.id.item_container_find).setOnClickListener {
            // The fragment's context is used as the Intent's source, so each screen opens on top
            // of the hosting activity.
            startActivity(Intent(context, ClassCircleActivity::class.java))
        }
        requireView().findViewById<ConstraintLayout>(R.id.item_container_eye).setOnClickListener {
            startActivity(Intent(context, LookActivity::class.java))
        }
        requireView().findViewById<ConstraintLayout>(R.id.item_container_ear).setOnClickListener {
            startActivity(Intent(context, HearActivity::class.java))
        }
        requireView().findViewById<ConstraintLayout>(R.id.item_container_mouth).setOnClickListener {
            // No screen exists behind this tile yet, so tapping it only shows the toast.
            Toast.makeText(context, "开发中...敬请期待", Toast.LENGTH_SHORT).show()
        }
    }

}
