/*
 * Lets a player grab a living entity they are looking at and hold it in front of them, then fling
 * it or push nearby entities. All state lives in the stack's tag. m_7203_ stores the chosen
 * entity's id under "TargetID" and seeds "TeleDist", and m_5929_ reads both on each call to pull
 * the target. m_5551_ drops "TargetID", and onEntitySwing either flings the held target and drops
 * the id or, with no id, pushes entities in front. "TeleDist" is also changed by
 * ScrollDistancePacket, so the pull distance carries over between grabs.
 */
package com.vallaro.vallaro_enchantments.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class TelekineseWandItem extends Item {

    public TelekineseWandItem(Properties pProperties) {
        super(pProperties);
    }

    @Override
    public Component m_7626_(ItemStack pStack) {
        return Component.m_237115_(this.m_5671_(pStack)).m_130944_(ChatFormatting.RED, ChatFormatting.BOLD);
    }
    
    @Override
    public boolean m_5812_(ItemStack pStack) {
        return true;
    }
    
    @Override
    public UseAnim m_6164_(ItemStack pStack) {
        return UseAnim.BOW;
    }
    
    @Override
    public int m_8105_(ItemStack pStack) {
        return 72000;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pHand) {
        ItemStack stack = pPlayer.m_21120_(pHand);

        // Targeting runs only when pLevel.m_5776_() is false; otherwise control falls through to
        // the m_19098_ result at the end.
        if (!pLevel.m_5776_()) {
            Vec3 eyePos = pPlayer.m_146892_();
            Vec3 lookVec = pPlayer.m_20154_();
            // The search area is the player's box grown by 15.0, so candidates come from a cube
            // around the player rather than a sphere.
            AABB searchBox = pPlayer.m_20191_().m_82400_(15.0D);
            
            List<LivingEntity> targets = pLevel.m_6443_(LivingEntity.class, searchBox, e -> e != pPlayer && e.m_6084_());
            
            LivingEntity bestTarget = null;
            // With 0.9 as the floor, an entity must lie in a narrow cone around the look
            // direction; within it, the one with the highest dot replaces earlier picks, so
            // distance plays no part and a farther entity nearer the line of sight beats a closer
            // one off to the side.
            double bestDot = 0.9D; 
            
            for (LivingEntity possibleTarget : targets) {
                Vec3 dirToTarget = possibleTarget.m_146892_().m_82546_(eyePos).m_82541_();
                double dot = lookVec.m_82526_(dirToTarget);
                if (dot > bestDot) {
                    bestDot = dot;
                    bestTarget = possibleTarget;
                }
            }
            
            // When no entity passes the cone test, the tag is left untouched and m_6672_ is not
            // called.
            if (bestTarget != null) {
                CompoundTag tag = stack.m_41784_();
                
                // The id is resolved again with m_6815_ on each later call, so the stack holds no
                // reference to the entity itself.
                tag.m_128405_("TargetID", bestTarget.m_19879_());
                
                // TeleDist is seeded only when absent, so a distance set earlier by scrolling is
                // kept across grabs.
                if (!tag.m_128441_("TeleDist")) {
                    tag.m_128347_("TeleDist", 5.0D);
                }
                
                pPlayer.m_6672_(pHand);
                return InteractionResultHolder.m_19096_(stack);
            }
        }
        return InteractionResultHolder.m_19098_(stack);
    }

    @Override
    public void m_5929_(Level pLevel, LivingEntity pPlayer, ItemStack pStack, int pRemainingUseDuration) {
        if (!pLevel.m_5776_() && pStack.m_41782_() && pStack.m_41783_().m_128441_("TargetID")) {
            int targetId = pStack.m_41783_().m_128451_("TargetID");
            Entity targetEntity = pLevel.m_6815_(targetId);
            
            if (targetEntity instanceof LivingEntity target && target.m_6084_()) {
                double distance = pStack.m_41783_().m_128459_("TeleDist");
                // The goal point is TeleDist along the look vector from the eyes; with TeleDist 5,
                // eyes at (0,64,0) and a look vector of (1,0,0), the goal is (5,64,0).
                Vec3 targetPos = pPlayer.m_146892_().m_82549_(pPlayer.m_20154_().m_82490_(distance));
                Vec3 currentPos = target.m_20182_();
                
                // Each call sets velocity to 0.4 of the remaining gap, so a target 10 blocks from
                // the goal gets a 4-block step and smaller ones as it closes in, easing toward the
                // point instead of snapping to it.
                Vec3 movement = targetPos.m_82546_(currentPos).m_82490_(0.4D);
                target.m_20256_(movement);
                target.f_19789_ = 0; 
                target.f_19864_ = true;
            } else {
                pPlayer.m_21253_(); 
                pStack.m_41783_().m_128473_("TargetID");
            }
        }
    }

    @Override
    public void m_5551_(ItemStack pStack, Level pLevel, LivingEntity pEntity, int pTimeLeft) {
        // Letting go of use releases the hold, so a later swing pushes instead of flinging.
        if (!pLevel.m_5776_() && pStack.m_41782_()) pStack.m_41783_().m_128473_("TargetID");
    }

    /**
     * A held id whose entity is gone or fails m_6084_ leads to neither a fling nor a push, and the
     * id stays in the tag.
     */
    public boolean onEntitySwing(ItemStack stack, LivingEntity entity) {
        if (!entity.m_9236_().m_5776_() && entity instanceof Player player) {
            Level level = player.m_9236_();
            Vec3 lookVec = player.m_20154_();

            if (stack.m_41782_() && stack.m_41783_().m_128441_("TargetID")) {
                int targetId = stack.m_41783_().m_128451_("TargetID");
                Entity targetEntity = level.m_6815_(targetId);
                
                if (targetEntity instanceof LivingEntity target && target.m_6084_()) {
                    // The fling replaces the target's velocity with four times the look vector,
                    // then the hold is cleared so the next swing takes the push branch.
                    target.m_20256_(lookVec.m_82490_(4.0D));
                    target.f_19864_ = true;
                    level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12057_, SoundSource.PLAYERS, 1.0F, 0.5F);
                    
                    stack.m_41783_().m_128473_("TargetID");
                    player.m_21253_(); 
                }
            } else {
                // The push uses a smaller 6.0 box and a wider 0.7 cone than grabbing, and moves
                // every entity that passes rather than the single best one, each getting 2.5 times
                // the look vector plus 0.5 upward.
                AABB searchBox = player.m_20191_().m_82400_(6.0D);
                List<LivingEntity> targets = level.m_6443_(LivingEntity.class, searchBox, e -> e != player && e.m_6084_());
                
                boolean pushedSomeone = false;
                for (LivingEntity target : targets) {
                    Vec3 dirToTarget = target.m_146892_().m_82546_(player.m_146892_()).m_82541_();
                    if (lookVec.m_82526_(dirToTarget) > 0.7D) {
                        target.m_20256_(lookVec.m_82490_(2.5D).m_82520_(0, 0.5D, 0));
                        target.f_19864_ = true;
                        pushedSomeone = true;
                    }
                }
                // The sound plays once per swing, and only if at least one entity was pushed.
                if(pushedSomeone) {
                    level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11893_, SoundSource.PLAYERS, 1.0F, 1.5F);
                }
            }
        }
        return false;
    }
}
