package com.torririx.pinyincharacter.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.torririx.pinyincharacter.R;

// The customer screen that MoreFragment opens; it shows only its title.
public class CustomerActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer);
    }
}
