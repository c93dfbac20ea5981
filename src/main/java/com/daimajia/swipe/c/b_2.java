/*
 * Declares ten abstract methods: one takes and one returns an a_3 mode, several take int
 * positions, and others take or list SwipeLayout instances.
 */
package com.daimajia.swipe.c;

import com.daimajia.swipe.SwipeLayout;

import java.util.List;

public interface b_2 {

   void a(com.daimajia.swipe.d.a_2.a_3 mode);

   com.daimajia.swipe.d.a_2.a_3 i();

   void b(int position);

   void c(int position);

   void d();

   boolean d(int position);

   List<Integer> j();

   List<SwipeLayout> c();

   void a(SwipeLayout swipe);

   void b(SwipeLayout swipe);
}
