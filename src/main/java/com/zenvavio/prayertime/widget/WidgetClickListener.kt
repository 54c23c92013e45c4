package com.zenvavio.prayertime.widget
