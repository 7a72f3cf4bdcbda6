package com.selteno.keyboard.theme.fairyland.util;
