/*
 * Gives fling motion under constant deceleration, mapping elapsed time to distance travelled and
 * writing the current speed back to the shared FaqFragment, where getVelocity reads it.
 */
package app.tasks3;

public final class FlingInterpolator extends VelocityInterpolator {
   public final FaqFragment state;
   public float initialVelocity = 0.0F;
   public float deceleration;
   public float offset = 0.0F;

   public FlingInterpolator(FaqFragment state) {
      this.state = state;
   }

   @Override
   public final float getInterpolation(float input) {
      float velocity = this.initialVelocity;
      FaqFragment target = this.state;
      float decel;
      float stopTime;
      float currentVelocity;
      if (velocity > 0.0F) {
         decel = this.deceleration;
         stopTime = velocity / decel;
         float time;
         // Time is capped at the stop time, so the position holds still afterwards: with velocity
         // 10 and deceleration 5, input 3 gives time 2, position 10*2 - 5*4/2 = 10 plus offset,
         // and velocity 0.
         if (stopTime < input) {
            time = stopTime;
         } else {
            time = input;
         }

         currentVelocity = velocity - decel * time;
         target.velocity = currentVelocity;
         return velocity * time - decel * time * time / 2.0F + this.offset;
      } else {
         decel = this.deceleration;
         // Mirrors the positive branch for motion in the negative direction, with deceleration
         // adding back toward zero.
         stopTime = -velocity / decel;
         float time;
         if (stopTime < input) {
            time = stopTime;
         } else {
            time = input;
         }

         currentVelocity = decel * time + velocity;
         target.velocity = currentVelocity;
         return decel * time * time / 2.0F + velocity * time + this.offset;
      }
   }

   @Override
   public float getVelocity() {
      return this.state.velocity;
   }
}
