package com.ibm.sketch.util;
